// Replacement for AndroidPicker (cn.qqtheme.framework): a county, the last level of an address.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
