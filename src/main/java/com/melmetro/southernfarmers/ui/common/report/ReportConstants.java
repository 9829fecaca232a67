/*
 * Intent extra keys shared by ReportActivity.createIntent and initIntentValue, plus an enum whose
 * value() maps QUESTION to 1 and EXCHANGE to 2.
 */
package com.melmetro.southernfarmers.ui.common.report;

public class ReportConstants {
    public static final String EXTRA_REPORT_TYPE = "report_type";
    public static final String EXTRA_CONTENT_ID = "content_id";

    public enum ReportType {
        QUESTION(1), EXCHANGE(2);

        int value;

        ReportType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
