/*
 * Callback given the single result string of a one-file upload.
 */
package com.cyrovan.LiveShopping.utils.upLoadFile;

public interface OnPostFileListener
{
    void onSuccess(String filePath);
}
