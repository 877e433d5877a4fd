/*
 * Holds one config record as plain mutable state, with one getter and one setter per field. A
 * caller or mapper fills it through the setters or the fields. Any value it never sets keeps the
 * default declared here. Several int defaults are nonzero and every String defaults to empty, so
 * the getters return usable values even for a partly filled record.
 */
package com.prirara.face.future.model;

/** The remote config. Its field names are the config's own keys; the accessors say what each value is. */
public final class ConfigBean {
    /**
     * The int fields with no initializer (latest version, mode, default state and enabled) start
     * at 0, and the force-update boolean starts at false.
     */
    private int dmaiowjda;
    private boolean ifofnqiasf;
    private int micekabduiq;
    private int olcvaweilnu;
    private int stlvcknj;
    /**
     * The check interval defaults to 100; this class does not fix its unit.
     */
    private int ucncoqyhwf = 100;
    /**
     * The status code starts at -1, unlike the other int defaults, so a value that was never set
     * differs from a 0 that was.
     */
    private int micekabduiq2 = -1;
    /**
     * String fields start empty rather than null, so their getters return non-null until a setter
     * is passed null.
     */
    private String uctmopcqonig = "";
    /**
     * Max attempts and batch size both default to 2.
     */
    private int tctfeunasfioh = 2;
    private int rfpbijq = 2;
    private String wkdvsqodfm = "";
    private String wkdvscnpqdfm = "";
    private String tactsrlwfm = "";
    private String rmtactsrlwfm = "";

    public final int getLatestVersion() {
        return this.dmaiowjda;
    }

    public final boolean getForceUpdate() {
        return this.ifofnqiasf;
    }

    public final int getMode() {
        return this.micekabduiq;
    }

    public final int getStatusCode() {
        return this.micekabduiq2;
    }

    public final int getDefaultState() {
        return this.olcvaweilnu;
    }

    public final int getBatchSize() {
        return this.rfpbijq;
    }

    public final String getRmtactsrlwfm() {
        return this.rmtactsrlwfm;
    }

    /**
     * Enabled is an int, not a boolean, and this class does not define which values count as on.
     */
    public final int getEnabled() {
        return this.stlvcknj;
    }

    public final String getTactsrlwfm() {
        return this.tactsrlwfm;
    }

    public final int getMaxAttempts() {
        return this.tctfeunasfioh;
    }

    public final int getCheckInterval() {
        return this.ucncoqyhwf;
    }

    public final String getTag() {
        return this.uctmopcqonig;
    }

    public final String getChannel() {
        return this.wkdvscnpqdfm;
    }

    public final String getUpdatePackage() {
        return this.wkdvsqodfm;
    }

    /**
     * None of the setters validate or copy; they store the value as given, including null for the
     * String fields.
     */
    public final void setLatestVersion(int latestVersion) {
        this.dmaiowjda = latestVersion;
    }

    public final void setForceUpdate(boolean forceUpdate) {
        this.ifofnqiasf = forceUpdate;
    }

    public final void setMode(int mode) {
        this.micekabduiq = mode;
    }

    public final void setStatusCode(int statusCode) {
        this.micekabduiq2 = statusCode;
    }

    public final void setDefaultState(int defaultState) {
        this.olcvaweilnu = defaultState;
    }

    public final void setBatchSize(int batchSize) {
        this.rfpbijq = batchSize;
    }

    public final void setRmtactsrlwfm(String rmtactsrlwfm) {
        this.rmtactsrlwfm = rmtactsrlwfm;
    }

    public final void setEnabled(int enabled) {
        this.stlvcknj = enabled;
    }

    public final void setTactsrlwfm(String tactsrlwfm) {
        this.tactsrlwfm = tactsrlwfm;
    }

    public final void setMaxAttempts(int maxAttempts) {
        this.tctfeunasfioh = maxAttempts;
    }

    public final void setCheckInterval(int checkInterval) {
        this.ucncoqyhwf = checkInterval;
    }

    public final void setTag(String tag) {
        this.uctmopcqonig = tag;
    }

    public final void setChannel(String channel) {
        this.wkdvscnpqdfm = channel;
    }

    public final void setUpdatePackage(String updatePackage) {
        this.wkdvsqodfm = updatePackage;
    }
}
