package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;
import java.util.List;

/**
 * The smart-invite entrance config: the banners listconfig puts into the invite list, each at
 * the 1-based position of the same index in nums.
 */
public class JobSmartEnterVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set; check it before reading nums or detail.
     */
    private ListconfigBean listconfig;

    public ListconfigBean getListconfig() {
        return listconfig;
    }

    public void setListconfig(ListconfigBean listconfig) {
        this.listconfig = listconfig;
    }

    public static class ListconfigBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Paired with detail by index: nums[i] is the 1-based slot of detail[i]. For nums [3, 8],
         * detail[0] goes to position 3 (index 2) and detail[1] to position 8 (index 7).
         */
        private List<Integer> nums;

        /**
         * Only indexes present in both lists form a pair.
         */
        private List<DetailBean> detail;

        public List<Integer> getNums() {
            return nums;
        }

        public void setNums(List<Integer> nums) {
            this.nums = nums;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * One banner: the image url it shows and the route a tap jumps to.
         */
        public static class DetailBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String url;

            private String jump;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getJump() {
                return jump;
            }

            public void setJump(String jump) {
                this.jump = jump;
            }
        }
    }
}
