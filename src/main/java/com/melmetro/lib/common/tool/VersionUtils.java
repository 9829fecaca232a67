package com.melmetro.lib.common.tool;

/**
 * 类描述：版本号比较
 */
public class VersionUtils {

    /**
     * Compares dotted version names part by part as numbers (a missing or non-numeric part counts
     * as 0).
     *
     * @return 大于 0：version1 较新；0：相同；小于 0：version2 较新
     */
    public static int versionComparison(String version1, String version2) {
        String[] parts1 = version1 == null ? new String[0] : version1.split("\\.");
        String[] parts2 = version2 == null ? new String[0] : version2.split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int v1 = i < parts1.length ? toNumber(parts1[i]) : 0;
            int v2 = i < parts2.length ? toNumber(parts2[i]) : 0;
            if (v1 != v2) {
                return v1 > v2 ? 1 : -1;
            }
        }
        return 0;
    }

    private static int toNumber(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
