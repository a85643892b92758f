/*
 * Holds five text cells and a row number for one table row. Each cell is read and written through
 * the T1 to T5 accessors, and only the third cell filters what it stores.
 */
package com.dallerel.kannada.model;

public final class RowData {

    /**
     * Each cell starts with a fixed non-empty default, so a row shows that text for any cell whose
     * setter is never called.
     */
    private String cell1 = "aaaaaaaaaaaaaaaaa";
    private String cell2 = "aaaaaaaaaaaaaaaaa2";

    private String cell3 = "aaaaaaaaaaaaaaaaa3";
    private String cell4 = "aaaaaaaaaaaaaaaaa4";

    private String cell5 = "aaaaaaaaaaaaaaaaa5";

    /**
     * The row number defaults to 0 until setRowNumber runs.
     */
    private int rowNumber = 0;

    public int getRowNumber() {
        return rowNumber;
    }

    public String getT1() {
        return cell1;
    }

    public String getT2() {
        return cell2;
    }

    public String getT3() {
        return cell3;
    }

    public String getT4() {
        return cell4;
    }

    public String getT5() {
        return cell5;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public void setT1(String cell1) {
        this.cell1 = cell1;
    }

    public void setT2(String cell2) {
        this.cell2 = cell2;
    }

    /**
     * Null and the literal text "null" are both stored as empty text. For example, setT3("null")
     * makes getT3 return "", while setT3("x") returns "x". The other cells store whatever they are
     * given.
     */
    public void setT3(String cell3) {

        if (cell3 != null && !"null".equals(cell3)) {
            this.cell3 = cell3;
        } else {
            this.cell3 = "";
        }
    }

    public void setT4(String cell4) {
        this.cell4 = cell4;
    }

    public void setT5(String cell5) {
        this.cell5 = cell5;
    }
}
