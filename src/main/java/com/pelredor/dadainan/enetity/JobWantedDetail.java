/*
 * A job-wanted listing in two parts. RecruitmentJobBean holds intention, salary range, sex, age
 * and phone. RecruitmentBean holds free text, and HouseInfoDetail reuses it.
 */
package com.pelredor.dadainan.enetity;

public class JobWantedDetail {
    private RecruitmentJobBean recruitmentJob;
    private RecruitmentBean recruitment;

    public RecruitmentJobBean getRecruitmentJob() {
        return recruitmentJob;
    }

    public RecruitmentBean getRecruitment() {
        return recruitment;
    }

    public static class RecruitmentJobBean {
        private String intention;
        /**
         * Salary bounds and age are Strings, so any numeric use needs parsing.
         */
        private String salaryfrom;
        private String salaryto;
        private String sex;
        private String age;
        private String tel;

        public String getIntention() {
            return intention;
        }

        public String getSalaryfrom() {
            return salaryfrom;
        }

        public String getSalaryto() {
            return salaryto;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getTel() {
            return tel;
        }
    }

    public static class RecruitmentBean {
        private String context;

        public String getContext() {
            return context;
        }
    }
}
