package com.melmetro.southernfarmers.ui.common.report;

/**
 * 举报类型
 * One selectable row: a report reason or a farm type, shown by name and identified by typeId.
 */
public class ReportType {
    private String name;
    private String typeId;

    public String getName() {
        return name;
    }

    public String getTypeId() {
        return typeId;
    }

    public ReportType(String name, String typeId) {
        this.name = name;
        this.typeId = typeId;
    }

}
