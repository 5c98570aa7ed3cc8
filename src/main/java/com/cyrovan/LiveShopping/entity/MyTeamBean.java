/*
 * Read-only holder for a team: four top-level counters plus a member list nested one level down,
 * reached through getList().getData(). Each member row repeats tjNum and vipNum for that member.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 我的团队: totals, and members under list.data.
 */
public class MyTeamBean {
    private int teamNum;
    private int teamVip;
    /**
     * The top-level tjNum and vipNum share names with the per-member fields below, but they belong
     * to the whole result, not to one member.
     */
    private int tjNum;
    private int vipNum;
    private ListBean list;

    public int getTeamNum() {
        return teamNum;
    }

    public int getTeamVip() {
        return teamVip;
    }

    public int getTjNum() {
        return tjNum;
    }

    public int getVipNum() {
        return vipNum;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String name;
            private String phone;
            /**
             * img_path uses snake case, unlike the camelCase fields around it, and its getter
             * keeps the same form.
             */
            private String img_path;
            private int tjNum;
            private int vipNum;
            private int type;
            private int level;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getImg_path() {
                return img_path;
            }

            public int getTjNum() {
                return tjNum;
            }

            public int getVipNum() {
                return vipNum;
            }

            public int getType() {
                return type;
            }

            public int getLevel() {
                return level;
            }
        }
    }
}
