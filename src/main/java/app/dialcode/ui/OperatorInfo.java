/*
 * Row holder for NumberDatabaseHelper; each query fills only its own fields.
 */
package app.dialcode.ui;

public class OperatorInfo
{
    public String name;
    public String operatorName;
    public int iconVal;
    public String lat;
    public String lang;
}
