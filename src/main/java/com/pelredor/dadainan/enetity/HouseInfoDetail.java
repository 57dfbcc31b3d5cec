/*
 * A housing listing in two parts. RecruitmentHouseBean carries the house type, price range,
 * acreage, area and phone. The free-text part reuses JobWantedDetail.RecruitmentBean, so housing
 * and job details share that context field.
 */
package com.pelredor.dadainan.enetity;

public class HouseInfoDetail {
    private RecruitmentHouseBean recruitmentHouse;
    private JobWantedDetail.RecruitmentBean recruitment;

    public RecruitmentHouseBean getRecruitmentHouse() {
        return recruitmentHouse;
    }

    public JobWantedDetail.RecruitmentBean getRecruitment() {
        return recruitment;
    }

    public static class RecruitmentHouseBean {
        private String housetype;
        /**
         * The price bounds are Strings, so any comparison or arithmetic needs parsing first, and a
         * non-numeric value would fail at that step.
         */
        private String pricefrom;
        private String priceto;
        private String acreage;
        private String area;
        private String tel;

        public String getHousetype() {
            return housetype;
        }

        public String getPricefrom() {
            return pricefrom;
        }

        public String getPriceto() {
            return priceto;
        }

        public String getAcreage() {
            return acreage;
        }

        public String getArea() {
            return area;
        }

        public String getTel() {
            return tel;
        }
    }
}
