/*
 * Request codes, intent extra keys and row ids shared by the farm type screens. EDIT_FARM_TYPE_ID
 * marks the trailing custom row, and NEW_FARM_TYPE_ID is given to every type the user types in.
 */
package com.melmetro.southernfarmers.ui.me.tool.farmtype;

public class FarmTypeConstants {
    public final static int REQUEST_FARM_TYPE_CODE = 1;
    public final static int REQUEST_EDIT_FARM_TYPE_CODE = 2;

    public final static String EXTRA_FARM_TYPE_NAME = "farm_type_name";
    public final static String EXTRA_FARM_TYPE_ID = "farm_type_id";

    public final static String NEW_FARM_TYPE_ID = "new_farm_id";
    public final static String EDIT_FARM_TYPE_ID = "add_new";

    /**
     * Maps each kind of work to a fixed int, read through value().
     */
    public enum WorkType {
        TYPE(1),
        CUSTOM(2);

        private int value;

        WorkType(int i) {
            value = i;
        }

        public int value() {
            return value;
        }
    }
}
