package com.dortefen.bangjob.module.companydetail.vo;

import java.util.List;

/**
 * A first-level industry with its second-level industries, as the industry picker lists them.
 */
public class CompanyTradeVo {
    private String firstLevelName;
    private List<SecondLevelsBean> secondLevels;
    /**
     * The first level and each second level keep their own select flag; nothing here keeps them
     * consistent.
     */
    private boolean select;

    public String getFirstLevelName() {
        return firstLevelName;
    }

    /**
     * May be null when the industry has no second levels in the reply.
     */
    public List<SecondLevelsBean> getSecondLevels() {
        return secondLevels;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class SecondLevelsBean {
        private int id;
        private String name;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
