/*
 * Models a three-level category tree. The root's children are ChildrenBeanX items, and each of
 * those has its own list of ChildrenBean leaves. Only the middle level has a mutable select flag.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 分类树: top level, its children, their children.
 */
public class CategoryListBean {
    private List<ChildrenBeanX> children;

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public static class ChildrenBeanX {
        private int id;
        private String categoryName;
        private String imgPath;
        /**
         * Callers set this to mark the chosen entry; nothing here clears the flag on the other
         * entries.
         */
        private boolean select;
        private List<ChildrenBean> children;

        public int getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getImgPath() {
            return imgPath;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Leaf level: same id, name and image as its parent type, but no children and no select
         * flag.
         */
        public static class ChildrenBean {
            private int id;
            private String categoryName;
            private String imgPath;

            public int getId() {
                return id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getImgPath() {
                return imgPath;
            }
        }
    }
}
