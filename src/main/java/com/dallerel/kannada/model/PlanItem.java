/*
 * Mutable pair of a plan description and a plan amount. The amount is kept as a string and never
 * parsed, so any numeric check is left to whoever reads it.
 */
package com.dallerel.kannada.model;

public final class PlanItem {

    private String planDes;
    private String planAmt;

    public PlanItem(String planDes, String planAmt) {
        this.planDes = planDes;
        this.planAmt = planAmt;
    }

    public String getPlanDes() {
        return planDes;
    }

    public void setPlanDes(String planDes) {
        this.planDes = planDes;
    }

    public String getPlanAmt() {
        return planAmt;
    }

    public void setPlanAmt(String planAmt) {
        this.planAmt = planAmt;
    }


}
