package com.prirara.face.future.model;

public final class ConfigBean {
    private int dmaiowjda;
    private boolean ifofnqiasf;
    private int micekabduiq;
    private int olcvaweilnu;
    private int stlvcknj;
    private int ucncoqyhwf = 100;
    private int micekabduiq2 = -1;
    private String uctmopcqonig = "";
    private int tctfeunasfioh = 2;
    private int rfpbijq = 2;
    private String wkdvsqodfm = "";
    private String wkdvscnpqdfm = "";
    private String tactsrlwfm = "";
    private String rmtactsrlwfm = "";

    public final int getDmaiowjda() {
        return this.dmaiowjda;
    }

    public final boolean getIfofnqiasf() {
        return this.ifofnqiasf;
    }

    public final int getMicekabduiq() {
        return this.micekabduiq;
    }

    public final int getMicekabduiq2() {
        return this.micekabduiq2;
    }

    public final int getOlcvaweilnu() {
        return this.olcvaweilnu;
    }

    public final int getRfpbijq() {
        return this.rfpbijq;
    }

    public final String getRmtactsrlwfm() {
        return this.rmtactsrlwfm;
    }

    public final int getStlvcknj() {
        return this.stlvcknj;
    }

    public final String getTactsrlwfm() {
        return this.tactsrlwfm;
    }

    public final int getTctfeunasfioh() {
        return this.tctfeunasfioh;
    }

    public final int getUcncoqyhwf() {
        return this.ucncoqyhwf;
    }

    public final String getUctmopcqonig() {
        return this.uctmopcqonig;
    }

    public final String getWkdvscnpqdfm() {
        return this.wkdvscnpqdfm;
    }

    public final String getWkdvsqodfm() {
        return this.wkdvsqodfm;
    }

    public final void setDmaiowjda(int dmaiowjda) {
        this.dmaiowjda = dmaiowjda;
    }

    public final void setIfofnqiasf(boolean ifofnqiasf) {
        this.ifofnqiasf = ifofnqiasf;
    }

    public final void setMicekabduiq(int micekabduiq) {
        this.micekabduiq = micekabduiq;
    }

    public final void setMicekabduiq2(int micekabduiq2) {
        this.micekabduiq2 = micekabduiq2;
    }

    public final void setOlcvaweilnu(int olcvaweilnu) {
        this.olcvaweilnu = olcvaweilnu;
    }

    public final void setRfpbijq(int rfpbijq) {
        this.rfpbijq = rfpbijq;
    }

    public final void setRmtactsrlwfm(String rmtactsrlwfm) {
        this.rmtactsrlwfm = rmtactsrlwfm;
    }

    public final void setStlvcknj(int stlvcknj) {
        this.stlvcknj = stlvcknj;
    }

    public final void setTactsrlwfm(String tactsrlwfm) {
        this.tactsrlwfm = tactsrlwfm;
    }

    public final void setTctfeunasfioh(int tctfeunasfioh) {
        this.tctfeunasfioh = tctfeunasfioh;
    }

    public final void setUcncoqyhwf(int ucncoqyhwf) {
        this.ucncoqyhwf = ucncoqyhwf;
    }

    public final void setUctmopcqonig(String uctmopcqonig) {
        this.uctmopcqonig = uctmopcqonig;
    }

    public final void setWkdvscnpqdfm(String wkdvscnpqdfm) {
        this.wkdvscnpqdfm = wkdvscnpqdfm;
    }

    public final void setWkdvsqodfm(String wkdvsqodfm) {
        this.wkdvsqodfm = wkdvsqodfm;
    }
}
