/*
 * A plain holder for one row of readings. The constructors fill the text columns in table order
 * and leave id at 0 until setId assigns one. Each getter and setter reads or replaces a single
 * field without checks or conversion, so any parsing of numbers or handling of units happens in
 * the code that uses these strings. Callers such as the edit screen load a reading by id, change
 * fields through the setters and hand the same object back to the store.
 */
package model;

/**
 * One reading as BloodPressureDatabase stores it in bplog. Every value is kept as text; for a temperature
 * reading systolic holds °F, diastolic °C and pulse is "0".
 */
public class BloodPressureReading {

    /**
     * 0 on every reading built with a constructor until setId runs. The tests read a stored
     * reading back to learn its id before calling getReading or deleteReadingById.
     */
    private int id;
    private String pulse;
    private String systolic;
    private String diastolic;
    /**
     * Free text. The screens and tests write it with the pattern dd/MM/yyyy hh:mm aa, and the
     * store's day, week and month grouping and its newest-first order are tested against text in
     * that form.
     */
    private String dateTime;
    private String height;
    private String heightUnit;
    private String weight;
    private String weightUnit;
    private String mood;
    private String ari;
    private String notes;

    /**
     * Leaves every text field null and id at 0, to be filled through the setters.
     */
    public BloodPressureReading() {
    }

    public BloodPressureReading(String pulse, String systolic, String diastolic) {
        // Leaves dateTime and every later column null.
        this(pulse, systolic, diastolic, null);
    }

    public BloodPressureReading(String pulse, String systolic, String diastolic, String dateTime) {
        // Passes null for the seven columns after dateTime, so only the first four carry values.
        this(pulse, systolic, diastolic, dateTime, null, null, null, null, null, null, null);
    }

    /** The values in the order of the table's columns. */
    public BloodPressureReading(String pulse, String systolic, String diastolic, String dateTime, String height,
            String heightUnit, String weight, String weightUnit, String mood, String ari, String notes) {
        this.pulse = pulse;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.dateTime = dateTime;
        this.height = height;
        this.heightUnit = heightUnit;
        this.weight = weight;
        this.weightUnit = weightUnit;
        this.mood = mood;
        this.ari = ari;
        this.notes = notes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPulse() {
        return pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    public String getSystolic() {
        return systolic;
    }

    public void setSystolic(String systolic) {
        this.systolic = systolic;
    }

    public String getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(String diastolic) {
        this.diastolic = diastolic;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(String heightUnit) {
        this.heightUnit = heightUnit;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public String getAri() {
        return ari;
    }

    public void setAri(String ari) {
        this.ari = ari;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
