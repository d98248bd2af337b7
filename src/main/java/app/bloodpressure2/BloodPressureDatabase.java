package app.bloodpressure2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.BloodPressureReading;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BloodPressureDatabase extends SQLiteOpenHelper 
{
	// Creates a database.
	public BloodPressureDatabase(Context context)
	{
		// The version is 1. Raising it makes Android call onUpgrade on existing installs instead
		// of onCreate.
		super(context, "mediskyapps", null, 1);
	}

	/**
	 * Adds a reading to the database
	 * @param reading Reading to add
	 */
	public void addReading(BloodPressureReading reading)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		 
	    ContentValues values = new ContentValues();
	    values.put("heartrate", reading.getPulse());
	    values.put("diastolic", reading.getDiastolic());
	    values.put("systolic", reading.getSystolic());
	    values.put("datetime", reading.getDateTime()); 
	    values.put("height", reading.getHeight());
	    values.put("heightunit", reading.getHeightUnit());
	    values.put("weight", reading.getWeight());
	    values.put("weightunit", reading.getWeightUnit());
	    values.put("mood", reading.getMood());
	    values.put("ari", reading.getAri());
	    values.put("notes", reading.getNotes());
	    Date date = null;
	    try {
			date = dateFormat.parse(reading.getDateTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}  
	    // datetimestamp is the parsed datetime in epoch milliseconds. It is only used for ordering
	    // in getAllReadings.
	    values.put("datetimestamp", date.getTime());
	    // Save.
	    
	    db.insert("bplog", null, values);
	    db.close();
	}
	
	/**
	 * Deletes a reading by primary id
	 * @param id id of the record without making it an entire BloodPressureReading.
	 */
	public void deleteReadingById(int id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// This deletes by primary key alone. An id with no row deletes nothing.
		db.delete("bplog","id = ?",new String[] { String.valueOf(id) });
		db.close();
	}
	
	/**
	 * Deletes a reading.
	 * @param reading Reading to delete.
	 */
	public void deleteReading(BloodPressureReading reading)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("bplog","id = ?",new String[] { String.valueOf(reading.getId()) });
		db.close();
	}
	
	/**
	 * Gets the daily average readings for a particular month.
	 * @param referenceDate Any date in the month you want to retrieve data for.
	 * @return List of BloodPressureReading containing the daily averages. 
	 * This list will contain only days that are populated.
	 */
	public List<BloodPressureReading> getDailyAveragesForMonth(Date referenceDate)
	{
		Calendar calendar = Calendar.getInstance();
		List<BloodPressureReading> allReadings = getAllReadings();
		List<BloodPressureReading> resultList = new ArrayList<BloodPressureReading>();
		// Get reference month and day.
		calendar.setTime(referenceDate);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Loop through from the reference date back to the first day of the month.
		for (int i=0; i<day; i++)
		{
			BloodPressureReading reading = averageForDay(allReadings,calendar.getTime());
			// If it has readings (as opposed to returning nothing), add to list.
			if (Double.parseDouble(reading.getSystolic()) != 0) resultList.add(reading);
			// Move to previous date.
			calendar.add(Calendar.DATE, -1); 
		}
		return resultList;
	}
	
	/**
	 * Gets all readings for a particular day.
	 * @param referenceDate Date to get readings for.
	 * @return List of BloodPressureReading.
	 */
	public List<BloodPressureReading> getReadingsForDay(Date referenceDate)
	{
		List<BloodPressureReading> allReadings = getAllReadings();
		List<BloodPressureReading> resultList = new ArrayList<BloodPressureReading>();
		// Check each reading to see if it matches the input date.
		for (BloodPressureReading reading:allReadings)
		{
			Date date = null;
			try {
				date = dateFormat.parse(reading.getDateTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// Only readings from that calendar day match.
			if (sameDay(date, referenceDate))
			{
				resultList.add(reading);
			}
		}
		return resultList;
	}
	
	/**
	 * Gets the daily average readings for the week containing the reference date.
	 * @param referenceDate Date to get records for.
	 * @return List of BloodPressureReading containing the daily averages. 
	 * This list will contain only days that are populated.
	 */
	public List<BloodPressureReading> getDailyAveragesForWeek(Date referenceDate)
	{
		Calendar calendar = Calendar.getInstance();
		List<BloodPressureReading> allReadings = getAllReadings();
		List<BloodPressureReading> resultList = new ArrayList<BloodPressureReading>();
		
		// Get reference date.
		calendar.setTime(referenceDate);
		// Go to the last day of the week (Saturday).
		int day = calendar.get(calendar.DAY_OF_WEEK);
		calendar.add(Calendar.DATE,7-day);
		
		// Loop through each day of the week
		for (int i=0; i<7; i++)
		{
			BloodPressureReading reading = averageForDay(allReadings,calendar.getTime());
			// If it has readings (as opposed to returning nothing), add to list.
			if (Double.parseDouble(reading.getSystolic()) != 0) resultList.add(reading);
			// Move to previous date.
			calendar.add(Calendar.DATE, -1);
		}
        return resultList;
	}
	
	/**
	 * Updates a reading.
	 * @param reading Reading to update.
	 * @return Number of rows affected.
	 */
	public int updateReading(BloodPressureReading reading)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		 
	    ContentValues values = new ContentValues();
	    values.put("heartrate", reading.getPulse());
	    values.put("diastolic", reading.getDiastolic());
	    values.put("systolic", reading.getSystolic());
	    values.put("datetime", reading.getDateTime()); 
	    values.put("height", reading.getHeight());
	    values.put("heightunit", reading.getHeightUnit());
	    values.put("weight", reading.getWeight());
	    values.put("weightunit", reading.getWeightUnit());
	    values.put("mood", reading.getMood());
	    values.put("ari", reading.getAri());
	    values.put("notes", reading.getNotes());
	    // datetimestamp follows the edited datetime, so the ordering in getAllReadings stays right.
	    try {
			values.put("datetimestamp", dateFormat.parse(reading.getDateTime()).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
	    
	    // Update.
	    return db.update("bplog", values, "id = ?", new String[] { String.valueOf(reading.getId()) });
	}
	
	/**
	 * Gets all blood pressure readings
	 * @return List of BloodPressureReading containing all readings.
	 */
	public List<BloodPressureReading> getAllReadings() 
	{
	    List<BloodPressureReading> bpList = new ArrayList<BloodPressureReading>();
	    // Select All Query
	    String selectQuery = "SELECT  * FROM bplog ORDER BY datetimestamp DESC";
	 
	    SQLiteDatabase db = this.getWritableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);
	 
	    // Looping through all rows and adding to list
	    if (cursor.moveToFirst()) 
	    {
	        do 
	        {
	        	BloodPressureReading reading = new BloodPressureReading();
	        	
	        	// The indexes follow the column order in onCreate: 0 id, 1 heartrate, 2 systolic,
	        	// 3 diastolic, 4 datetime, 5 datetimestamp, 6 height and so on. Index 5 is skipped
	        	// on purpose. Reordering the CREATE TABLE columns shifts every index here.
	        	reading.setId(Integer.parseInt(cursor.getString(0)));
	        	reading.setPulse(cursor.getString(1));
	        	reading.setSystolic(cursor.getString(2)); // systolic
	        	reading.setDiastolic(cursor.getString(3)); // diastolic
	        	reading.setDateTime(cursor.getString(4));
	        	reading.setHeight(cursor.getString(6));
	        	reading.setHeightUnit(cursor.getString(7));
	        	reading.setWeight(cursor.getString(8));
	        	reading.setWeightUnit(cursor.getString(9));
	        	reading.setMood(cursor.getString(10));
	        	reading.setAri(cursor.getString(11));
	        	reading.setNotes(cursor.getString(12)); 
	            bpList.add(reading);
	        }
	        while (cursor.moveToNext());
	    }
	    cursor.close();
	    db.close();
	    return bpList;
	}

	/**
	 * Gets the average of all records in database.
	 * @return BloodPressureReading containing the averages.
	 */
	public BloodPressureReading getOverallAverage()
	{
		List<BloodPressureReading> allReadings = getAllReadings();
		double avgPulse=0, avgSys=0, avgDia=0;
		int countPulse=0, countSysDia=0;
		
		for (BloodPressureReading reading: allReadings)
		{
			// An empty pulse is skipped so that readings without one do not lower the pulse
			// average.
			if (!reading.getPulse().matches("")) { avgPulse += Double.parseDouble(reading.getPulse()); countPulse++; }
			avgSys += Double.parseDouble(reading.getSystolic());
			avgDia += Double.parseDouble(reading.getDiastolic());
			countSysDia++;
		}
		if (countPulse != 0) avgPulse = avgPulse / countPulse; else avgPulse = 0; 
		avgSys = avgSys / countSysDia;
		avgDia = avgDia / countSysDia;
		
		// Locale.US forces a '.' decimal separator, so Double.parseDouble can read these strings
		// back.
		String stravgPulse = String.format(Locale.US, "%.1f", avgPulse);
		String stravgSys = String.format(Locale.US, "%.1f", avgSys);
		String stravgDia = String.format(Locale.US, "%.1f", avgDia);
		String date = dateFormat.format(new Date());
		return new BloodPressureReading(stravgPulse,stravgSys,stravgDia,date);
	}
	
	// True when both dates fall on the same calendar day: day, month and year are all compared.
	private static boolean sameDay(Date first, Date second)
	{
		return first.getDate() == second.getDate() && first.getMonth() == second.getMonth()
				&& first.getYear() == second.getYear();
	}

	public BloodPressureReading averageForDay(List<BloodPressureReading> readings, Date dateToCheck)
	{
		double avgPulse=0, avgSys=0, avgDia=0;
		int countPulse=0, countSysDia=0;
		// Keeps the previous reading's date when a date can't be parsed.
		Date readingDate = null;
		
		for (BloodPressureReading reading: readings)
		{
			try {
				readingDate = dateFormat.parse(reading.getDateTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// Only readings from that calendar day count.
			if (sameDay(readingDate, dateToCheck))
			{
				// An empty pulse is optional. It is left out of both the pulse sum and the pulse
				// count, so it does not pull the average toward 0.
				if (!reading.getPulse().matches("")) { avgPulse += Double.parseDouble(reading.getPulse()); countPulse++; }
				avgSys += Double.parseDouble(reading.getSystolic());
				avgDia += Double.parseDouble(reading.getDiastolic());
				countSysDia++;
			}
		}
		if (countPulse != 0) avgPulse = avgPulse / countPulse; else avgPulse = 0; 
		avgSys = avgSys / countSysDia;
		avgDia = avgDia / countSysDia;
		
		// With no matching readings, 0/0 gives NaN and (int)NaN is 0. A day with no data therefore
		// comes back with systolic "0", which callers test for. The int cast truncates, e.g. 120.9
		// becomes "120".
		String stravgPulse = String.valueOf((int)avgPulse);
		String stravgSys = String.valueOf((int)avgSys);
		String stravgDia = String.valueOf((int)avgDia);
		String date = dateFormat.format(dateToCheck);
		return new BloodPressureReading(stravgPulse,stravgSys,stravgDia,date);
	}
	
	public BloodPressureReading averageForMonth(List<BloodPressureReading> readings, Date dateToCheck)
	{
		double avgPulse=0, avgSys=0, avgDia=0;
		int countPulse=0, countSysDia=0;
		// Keeps the previous reading's date when a date can't be parsed.
		Date readingDate = null;
		
		for (BloodPressureReading reading: readings)
		{
			try {
				readingDate = dateFormat.parse(reading.getDateTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// The month and year are compared, so the same month in other years is left out.
			if (readingDate.getMonth() == dateToCheck.getMonth() && readingDate.getYear() == dateToCheck.getYear())
			{
				if (!reading.getPulse().matches("")) { avgPulse += Double.parseDouble(reading.getPulse()); countPulse++; }
				avgSys += Double.parseDouble(reading.getSystolic());
				avgDia += Double.parseDouble(reading.getDiastolic());
				countSysDia++;
			}
		}
		if (countPulse != 0) avgPulse = avgPulse / countPulse; else avgPulse = 0; 
		avgSys = avgSys / countSysDia;
		avgDia = avgDia / countSysDia;
		
		String stravgPulse = String.valueOf((int)avgPulse);
		String stravgSys = String.valueOf((int)avgSys);
		String stravgDia = String.valueOf((int)avgDia);
		String date = dateFormat.format(dateToCheck);
		return new BloodPressureReading(stravgPulse,stravgSys,stravgDia,date);
	}
	
	// Gets a reading by record id.
	public BloodPressureReading getReading(int id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		 
        Cursor cursor = db.query("bplog", new String[] { "id","heartrate", "systolic", "diastolic", "datetime",
                "height", "heightunit", "weight", "weightunit", "mood", "ari", "notes" }, "id=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
 
        BloodPressureReading reading = new BloodPressureReading(); 
        // These indexes follow the projection passed to query above, not the table layout. Because
        // datetimestamp is left out, height is 5 here but 6 in getAllReadings.
        reading.setId(Integer.parseInt(cursor.getString(0)));
        reading.setPulse(cursor.getString(1));
    	reading.setSystolic(cursor.getString(2)); // systolic
    	reading.setDiastolic(cursor.getString(3)); // diastolic
    	reading.setDateTime(cursor.getString(4));
    	reading.setHeight(cursor.getString(5));
    	reading.setHeightUnit(cursor.getString(6));
    	reading.setWeight(cursor.getString(7));
    	reading.setWeightUnit(cursor.getString(8));
    	reading.setMood(cursor.getString(9));
    	reading.setAri(cursor.getString(10));
    	reading.setNotes(cursor.getString(11));
        cursor.close();
        
        return reading;
	}
	
	// Creates the table if it doesn't exist.
    @Override
	public void onCreate(SQLiteDatabase db) 
	{
		String CREATE_BP_TABLE = "CREATE TABLE bplog("
				 + "id INTEGER PRIMARY KEY,"
				 + "heartrate TEXT," 
	 			 + "systolic TEXT," 
				 + "diastolic TEXT,"
			     + "datetime TEXT,"
			     + "datetimestamp TEXT,"
			     + "height TEXT,"
			     + "heightunit TEXT,"
			     + "weight TEXT,"
			     + "weightunit TEXT,"
			     + "mood TEXT"
			     + ",ari TEXT"
			     + ",notes TEXT"
			     + ")"; 
		db.execSQL(CREATE_BP_TABLE);
	}
	// Upgrades the table, keeping the existing readings.
    @Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
    {
    	// The rows are copied through a temp table so the existing readings, with every column,
    	// survive while the table is rebuilt with the column set of onCreate.
    	String TEMP_BP_TABLE = "temp" + BP_TABLE;
		String CREATE_BP_TABLE = "CREATE TABLE "+ TEMP_BP_TABLE + "("
				 + KEY_ID + " INTEGER PRIMARY KEY," + KEY_PULSE + " TEXT,"
				 + KEY_SYSTOLIC + " TEXT," + KEY_DIASTOLIC + " TEXT,"
			     + KEY_DATETIME + " TEXT," + KEY_DATETIMESTAMP + " TEXT,"
			     + KEY_HEIGHT + " TEXT," + KEY_HEIGHTUNIT + " TEXT,"
			     + KEY_WEIGHT + " TEXT," + KEY_WEIGHTUNIT + " TEXT,"
			     + KEY_MOOD + " TEXT," + KEY_ARI + " TEXT," + KEY_NOTES + " TEXT)"; 
		db.execSQL(CREATE_BP_TABLE);
		
		// Copy data to the temp table.
		db.execSQL("INSERT INTO " + TEMP_BP_TABLE + " SELECT " +
						KEY_ID + ", " + KEY_PULSE + ", " + KEY_SYSTOLIC + ", " +
						KEY_DIASTOLIC + ", " + KEY_DATETIME + ", " + KEY_DATETIMESTAMP + ", " +
						KEY_HEIGHT + ", " + KEY_HEIGHTUNIT + ", " + KEY_WEIGHT + ", " + KEY_WEIGHTUNIT + ", " +
						KEY_MOOD + ", " + KEY_ARI + ", " + KEY_NOTES + " FROM " + BP_TABLE);
		
		// Delete the current main table.
		db.execSQL("DROP TABLE " + BP_TABLE);
		// Create main table with upgraded schema.
		db.execSQL("CREATE TABLE " + BP_TABLE + "(" 
	 			 + KEY_ID + " INTEGER PRIMARY KEY," + KEY_PULSE + " TEXT," 
	 			 + KEY_SYSTOLIC + " TEXT," + KEY_DIASTOLIC + " TEXT,"
			     + KEY_DATETIME + " TEXT,"
			     + KEY_DATETIMESTAMP + " TEXT,"
			     + KEY_HEIGHT + " TEXT,"
			     + KEY_HEIGHTUNIT + " TEXT,"
			     + KEY_WEIGHT + " TEXT,"
			     + KEY_WEIGHTUNIT + " TEXT,"
			     + KEY_MOOD + " TEXT,"
			     + KEY_ARI + " TEXT,"
			     + KEY_NOTES + " TEXT"
			     + ")"); 
		// Copy data from temp table back to main table.
		db.execSQL("INSERT INTO " + BP_TABLE + " SELECT " 
						+ KEY_ID + ", " + KEY_PULSE + ", " + KEY_SYSTOLIC + ", "
						+ KEY_DIASTOLIC + ", " + KEY_DATETIME + ", "
						+ KEY_DATETIMESTAMP + ", " + KEY_HEIGHT + ", " + KEY_HEIGHTUNIT + ", " + KEY_WEIGHT + ", "
						+ KEY_WEIGHTUNIT + ", " + KEY_MOOD + ", " + KEY_ARI + ", " + KEY_NOTES
						+ " FROM " + TEMP_BP_TABLE);
		// Drop temp table.
		db.execSQL("DROP TABLE " + TEMP_BP_TABLE); 
	}

    public BloodPressureReading getNormalReading()
    {
    	BloodPressureReading result = null;
    	List<BloodPressureReading> bpList = getAllReadings();
    	BloodPressureReading[] mBPArray=new BloodPressureReading[bpList.size()];
		bpList.toArray(mBPArray);
    	float sys,dia;
    	
    	for(int mCount=0;(mCount<bpList.size());mCount++)
    	{
    		
    		sys=Float.parseFloat(mBPArray[mCount].getSystolic());
    		dia=Float.parseFloat(mBPArray[mCount].getDiastolic());
    		
    		// Because the list is newest first and later matches overwrite earlier ones, the
    		// oldest matching reading is returned. It returns null when none match.
    		if((sys > 110 && sys<126) && (dia > 75 && dia<85))
    			{
    				result = mBPArray[mCount];
    			}
    		
    	}
    	return result;
    }
    
    public BloodPressureReading getMaxSystolicReading()
    {
    	// The "0" start means any positive systolic replaces it. With no readings, this
    	// placeholder is returned.
    	BloodPressureReading result = new BloodPressureReading("0","0","0");
    	List<BloodPressureReading> bpList = getAllReadings();
    	BloodPressureReading[] mBPArray=new BloodPressureReading[bpList.size()];
		bpList.toArray(mBPArray);
    	
    	for(int mCount=0;(mCount<bpList.size());mCount++)
    	{
    		if((Double.parseDouble(mBPArray[mCount].getSystolic())) > (Double.parseDouble(result.getSystolic())))
    			result=mBPArray[mCount];
    			
    	}
    	return result;
    }
    
    public BloodPressureReading getWeekAverage(Date date)
    {
    	Calendar calendar = Calendar.getInstance();
    	List<BloodPressureReading> bpList = getAllReadings();
    	calendar.setTime(date);
    	int day = calendar.get(calendar.DAY_OF_WEEK);
    	// Subtracting DAY_OF_WEEK lands on the Saturday before the week, e.g. Wednesday (4) minus
    	// 4. The loop then walks seven days back from there.
    	calendar.add(Calendar.DATE,-day);
    	double avgSys = 0, avgDia = 0, avgPul= 0;
    	int count1 = 0, count2 = 0;
    	for(int i =0; i<7;i++)
    	{
    		BloodPressureReading result = averageForDay(bpList, calendar.getTime());
    		// A day with no pulse, or no readings at all, averages to pulse "0" and is left out.
    		if(!(result.getPulse().matches("0")))
    		{	
    			avgPul = avgPul + Double.parseDouble(result.getPulse());
    			count1++;
    		}
    			
    		avgSys = (avgSys + Double.parseDouble(result.getSystolic()));
			avgDia = (avgDia + Double.parseDouble(result.getDiastolic()));
    		// Only days that have readings are counted. Empty days add 0 to the sums without
    		// raising the divisor.
    		if(Double.parseDouble(result.getSystolic()) != 0)
    			count2++;
    		calendar.add(Calendar.DATE, -1);
    	}
    	if (count1 != 0) avgPul = avgPul / count1; else avgPul = 0; 
    	avgSys = avgSys/count2;
    	avgDia = avgDia/count2;
		String stravgPulse = String.valueOf((int)avgPul);
		String stravgSys = String.valueOf((int)avgSys);
		String stravgDia = String.valueOf((int)avgDia);
		String date2 = dateFormat.format(date);
		
    	return new BloodPressureReading(stravgPulse,stravgSys,stravgDia,date2);
    }
    
    
    public BloodPressureReading getMinSystolicReading()
    {
    	// The "301" start is replaced by any reading with systolic below 301. With no such
    	// reading, the placeholder is returned.
    	BloodPressureReading result = new BloodPressureReading("301","301","301");
    	List<BloodPressureReading> bpList = getAllReadings();
    	BloodPressureReading[] mBPArray=new BloodPressureReading[bpList.size()];
		bpList.toArray(mBPArray);
    	
    	for(int mCount=0;(mCount<bpList.size());mCount++)
    	{
    		if(Double.parseDouble((mBPArray[mCount].getSystolic())) < (Double.parseDouble(result.getSystolic())))
    			result=mBPArray[mCount];
    			
    	}
    	return result;
    }
    
    
    public BloodPressureReading getWeekToDateAverage(Date date)
    {
    	Calendar calendar = Calendar.getInstance();
    	List<BloodPressureReading> bpList = getAllReadings();
    	calendar.setTime(date);
    	int day = calendar.get(calendar.DAY_OF_WEEK);
    	double avgSys = 0, avgDia = 0, avgPul= 0;
    	int count1 = 0, count2 = 0;
    	for(int i =0; i<day;i++)
    	{
    		BloodPressureReading result = averageForDay(bpList, calendar.getTime());
    		// As in getWeekAverage, a day whose pulse averages to "0" is left out of the pulse average.
    		if(!(result.getPulse().matches("0")))
    		{	
    			avgPul = avgPul + Double.parseDouble(result.getPulse());
    			count1++;
    		}
    		
    		avgSys = (avgSys + Double.parseDouble(result.getSystolic()));
			avgDia = (avgDia + Double.parseDouble(result.getDiastolic()));
    		// Days with no readings add 0 and are not counted, so they do not dilute the average.
    		if(Double.parseDouble(result.getSystolic()) != 0)
    			count2++;
    		calendar.add(Calendar.DATE, -1);
    	}
    	if (count1 != 0) avgPul = avgPul / count1; else avgPul = 0; 
    	avgSys = avgSys/count2;
    	avgDia = avgDia/count2;
		String stravgPulse = String.valueOf((int)avgPul);
		String stravgSys = String.valueOf((int)avgSys);
		String stravgDia = String.valueOf((int)avgDia);
		String date2 = dateFormat.format(date);
		
    	return new BloodPressureReading(stravgPulse,stravgSys,stravgDia,date2);
    }

    /**
     * SimpleDateFormat keeps parse state, so this shared instance must not be used from several
     * threads at once. With "hh" plus "aa" it reads a 12-hour clock, e.g. "05/03/2020 07:15 PM".
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US);
	private static final String BP_TABLE = "bplog";
	private static final String KEY_ID = "id";
 	private static final String KEY_PULSE = "heartrate";
	private static final String KEY_SYSTOLIC = "systolic";
	private static final String KEY_DIASTOLIC = "diastolic";
	private static final String KEY_DATETIME = "datetime";
	private static final String KEY_DATETIMESTAMP = "datetimestamp";
	private static final String KEY_HEIGHT = "height";
	private static final String KEY_HEIGHTUNIT = "heightunit";
	private static final String KEY_WEIGHT = "weight";
	private static final String KEY_WEIGHTUNIT = "weightunit";
	private static final String KEY_MOOD = "mood";
	private static final String KEY_ARI = "ari";
	private static final String KEY_NOTES = "notes";
}
