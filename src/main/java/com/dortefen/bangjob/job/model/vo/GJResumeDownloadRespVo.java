/*
 * Response body for a resume download: result code, VIP and first-purchase flags, city id, total
 * price and an optional recommended package. getTotalCoin reads through to the package. RecPackage
 * keeps most amounts as strings and offers getRealPayInt to turn the real payment into a number.
 */
package com.dortefen.bangjob.job.model.vo;

public class GJResumeDownloadRespVo {
    private int code;
    private boolean isvip;
    /**
     * Because the field name starts with "is", its getter is named isIsFirstBuy.
     */
    private boolean isFirstBuy;
    private String cityID;
    private int totalPrice;
    private RecPackage recPackage;

    /**
     * Returns 0 when there is no package, so callers need no null check. A package whose totalCoin
     * is 30 gives 30.
     */
    public int getTotalCoin() {
        return recPackage != null ? recPackage.totalCoin : 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isIsvip() {
        return isvip;
    }

    public void setIsvip(boolean isvip) {
        this.isvip = isvip;
    }

    public boolean isIsFirstBuy() {
        return isFirstBuy;
    }

    public void setIsFirstBuy(boolean isFirstBuy) {
        this.isFirstBuy = isFirstBuy;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public RecPackage getRecPackage() {
        return recPackage;
    }

    public void setRecPackage(RecPackage recPackage) {
        this.recPackage = recPackage;
    }

    /**
     * Package details. Prices, discount and savings stay as the strings received; only packageID
     * and totalCoin are ints.
     */
    public static class RecPackage {
        private String buyprice;
        private int packageID;
        private String packageName;
        private String primePay;
        private String realPay;
        private String discount;
        private String saved;
        private int totalCoin;

        public String getBuyprice() {
            return buyprice;
        }

        public void setBuyprice(String buyprice) {
            this.buyprice = buyprice;
        }

        public int getPackageID() {
            return packageID;
        }

        public void setPackageID(int packageID) {
            this.packageID = packageID;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPrimePay() {
            return primePay;
        }

        public void setPrimePay(String primePay) {
            this.primePay = primePay;
        }

        public String getRealPay() {
            return realPay;
        }

        /**
         * Parses realPay as a base-10 int, so "25" gives 25. A null value, decimal text such as
         * "9.9", or an out-of-range number throws inside the try. The exception is printed and the
         * method returns 0.
         */
        public int getRealPayInt() {
            int realPayInt = 0;
            try {
                realPayInt = Integer.parseInt(realPay);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return realPayInt;
        }

        public void setRealPay(String realPay) {
            this.realPay = realPay;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getSaved() {
            return saved;
        }

        public void setSaved(String saved) {
            this.saved = saved;
        }

        public int getTotalCoin() {
            return totalCoin;
        }

        public void setTotalCoin(int totalCoin) {
            this.totalCoin = totalCoin;
        }
    }
}
