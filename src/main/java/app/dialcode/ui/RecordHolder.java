/*
 * A plain record of three strings, label, detail and code, each starting empty rather than null.
 */
package app.dialcode.ui;

import java.util.ArrayList;

public class RecordHolder {
    public static void loadRecords(final ArrayList<RecordHolder> histories) {
    }

    public static void saveRecords(final ArrayList<RecordHolder> histories) {
    }

    public String label = "";
    public String detail = "";
    public String code = "";
}
