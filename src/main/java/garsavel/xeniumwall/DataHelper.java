/*
 * Wraps a SQLite database holding one progress row, a log of level scores and per-level star time
 * thresholds. The constructor opens a writable handle kept in db, and every later call uses that
 * handle until closeDatabase. Scores are stored as raw times. A star count is derived by comparing
 * the lowest stored score of a level against that level's thresholds, where a lower time earns
 * more stars.
 */
package garsavel.xeniumwall;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DataHelper {
	public static final String KEY_ID = "_id";
    
    /**
     * The file name and version feed OpenHelper; raising the version makes onUpgrade run, which
     * drops all saved data.
     */
    private static final String DATABASE_NAME = "ExampleTest3.db";
    private static final int DATABASE_VERSION = 1;
    
    private static final String TABLE_PROGRESS = "progress";
    /**
     * Column constants must match the names written literally in the CREATE TABLE strings in
     * onCreate.
     */
    private static final String TABLE_PROGRESS_COLUMN_WORLD = "world";
    private static final String TABLE_PROGRESS_COLUMN_LEVEL = "level";
    
    private static final String TABLE_SCORES = "scores";
    private static final String TABLE_SCORES_COLUMN_WORLD = "world";
    private static final String TABLE_SCORES_COLUMN_LEVEL = "level";
    private static final String TABLE_SCORES_COLUMN_SCORE = "score";
    
    private static final String TABLE_STARS = "stars";
    private static final String TABLE_STARS_COLUMN_WORLD = "world";
    private static final String TABLE_STARS_COLUMN_LEVEL = "level";
    /**
     * In the seeded rows star_number is 2 or 3, and time is the threshold tied to that row.
     */
    private static final String TABLE_STARS_COLUMN_STAR_NUMBER = "star_number";
    private static final String TABLE_STARS_COLUMN_TIME = "time";
    
    private SQLiteDatabase db;

	private Context context;

	/**
	 * Android calls onCreate when the database file does not exist yet and onUpgrade when
	 * DATABASE_VERSION exceeds the stored version, both during getWritableDatabase in the
	 * constructor.
	 */
	private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
                super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        	//progress
            db.execSQL("CREATE TABLE " + TABLE_PROGRESS 
                    + "(_id INTEGER PRIMARY KEY, world INTEGER, level INTEGER)");
            // Seeds the single progress row at world 1, level 1; updateProgress only updates
            // existing rows and never inserts, so this row must exist.
            db.execSQL("INSERT INTO " + TABLE_PROGRESS 
                    + "(world,level) values (1,1)");
            
            //scores
            db.execSQL("CREATE TABLE " + TABLE_SCORES
            		+ "(_id INTEGER PRIMARY KEY, world INTEGER, level INTEGER, score FLOAT)");
            
            //stars
            db.execSQL("CREATE TABLE " + TABLE_STARS + "(_id INTEGER PRIMARY KEY, world INTEGER, level INTEGER, star_number INTEGER, time FLOAT )");
            
            // Levels 1 to 27 of world 1 each get two thresholds. getStars counts how many of them
            // the score has reached: for level 1, a score of 4 reaches neither (3 stars), 6
            // reaches 5 (2 stars), and 9 reaches both (1 star).
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,1,2,5)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,1,3,8)");

            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,2,2,8)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,2,3,12)");
                        
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,3,2,17)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,3,3,24)");
            
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,4,2,7)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,4,3,11)");
            
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,5,2,11)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,5,3,17)");
            
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,6,2,12.5)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,6,3,17)");
                        
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,7,2,8.5)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,7,3,12)");
            
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,8,2,24)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,8,3,30)");
            
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,9,2,22.5)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,9,3,27)");
            
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,10,2,38)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,10,3,46)");
            
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,11,2,18)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,11,3,25)");
            
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,12,2,19)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,12,3,24)");
            
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,13,2,19)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,13,3,24)");
            
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,14,2,34)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,14,3,40)");

            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,15,2,31)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,15,3,38)");

            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,16,2,22)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,16,3,27)");

            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,17,2,34)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,17,3,50)");

            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,18,2,27)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,18,3,34)");

            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,19,2,26)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,19,3,34)");
            
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,20,2,33)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,20,3,39)");

            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,21,2,27)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,21,3,35)");
                        
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,22,2,60)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,22,3,73)");
            
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,23,2,56)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,23,3,68)");
            
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,24,2,70)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,24,3,85)");
                        
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,25,2,40)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,25,3,55)");
                        
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,26,2,30)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,26,3,40)");
              
            // Level 27 is the last seeded level; for an unseeded level getStars matches no rows
            // and returns 3 for any nonzero score.
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,27,2,5)");
            db.execSQL("INSERT INTO " + TABLE_STARS + "(world,level,star_number,time) values (1,27,3,7)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Every table is dropped, so saved progress and scores are lost, and onCreate then
                // reseeds the defaults.
                Log.w("Example",
                                "Upgrading database, this will drop tables and recreate.");
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROGRESS);
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORES);
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_STARS);
                onCreate(db);
        }
    }

    public DataHelper(Context context) {
            this.context = context;
            OpenHelper openHelper = new OpenHelper(this.context);
            // Opens or creates the file on the calling thread, and onCreate or onUpgrade may run
            // inside this call.
            this.db = openHelper.getWritableDatabase();
    }

    public void closeDatabase() {
    	// Every other method uses db directly, so this must be the last call on the instance.
    	this.db.close();
    }
    
    //PROGRESS
	public void updateProgress(int world, int level) {
    	ContentValues args = new ContentValues();
    	// The condition compares the world column with itself, which is true for every row whose
    	// world is not null, so both the query and the update touch all such rows, normally the
    	// one seeded row.
    	Cursor cursor = db.query(TABLE_PROGRESS, new String[] {
                            TABLE_PROGRESS_COLUMN_WORLD, 
                            TABLE_PROGRESS_COLUMN_LEVEL}, TABLE_PROGRESS_COLUMN_WORLD + "=" + TABLE_PROGRESS_COLUMN_WORLD, null,
                            null, null, null);
    	cursor.moveToFirst();
        // When the table has no rows, nothing is written.
        if(cursor.moveToFirst()) {
	    	args.put(TABLE_PROGRESS_COLUMN_WORLD,world);
	    	args.put(TABLE_PROGRESS_COLUMN_LEVEL,level);
	    	// Overwrites both world and level; updateProgress(1, 5) sets the seeded row to world
	    	// 1, level 5.
	    	db.update(TABLE_PROGRESS, args, TABLE_PROGRESS_COLUMN_WORLD + "=" + TABLE_PROGRESS_COLUMN_WORLD, null);
	        cursor.close();
        }
	}

	/**
	 * Returns the level of the first progress row; world is selected but never read, and an empty
	 * table yields 1.
	 */
	public int getProgress() {
		ArrayList<Integer> results = new ArrayList<Integer>();
        Cursor c = db.rawQuery("SELECT "+TABLE_PROGRESS_COLUMN_WORLD+","+TABLE_PROGRESS_COLUMN_LEVEL+" FROM " + TABLE_PROGRESS + ";", null);
        int indexLevel = c.getColumnIndex(TABLE_PROGRESS_COLUMN_LEVEL);
        
        if (c.moveToFirst()) {
                do {
                        results.add(c.getInt(indexLevel));
                } while (c.moveToNext());
        }
        c.close();
    
        // Only the first collected value is used; after updateProgress(1, 5) this returns 5.
        return (results.size()>0)?results.get(0):1;
	}
	
	//SCORE
	public void insertHighscore(int world, int level, float score) {
		// Each call appends a new row and keeps earlier scores for the same level; selectScores
		// later picks the smallest.
		db.execSQL("INSERT INTO " + TABLE_SCORES 
                + "(world,level,score) values ("+world+","+level+","+score+")");
	}
	
	public Float selectScores(int world, int level) {
		ArrayList<Float> results = new ArrayList<Float>();
		String where = "";
		// When world or level is zero or below, no filter is applied and the lowest score across
		// all levels is returned.
		if(world>0 && level > 0) {
			where = " WHERE "+TABLE_SCORES_COLUMN_WORLD+"="+world+" AND "+TABLE_SCORES_COLUMN_LEVEL+"="+level;
		}
        // Ascending order puts the lowest score first, and that first collected value is the one
        // returned.
        Cursor c = db.rawQuery("SELECT "+TABLE_SCORES_COLUMN_WORLD+","+TABLE_SCORES_COLUMN_LEVEL+","+TABLE_SCORES_COLUMN_SCORE+" FROM " + TABLE_SCORES + where + " ORDER BY " + TABLE_SCORES_COLUMN_SCORE + " ASC;", null);
        int indexScore = c.getColumnIndex(TABLE_SCORES_COLUMN_SCORE);
        
        if (c.moveToFirst()) {
                do {
                        results.add(c.getFloat(indexScore));
                } while (c.moveToNext());
        }
        c.close();
        // 0f stands for no recorded score, and getStars turns it into zero stars.
        return (results.size()>0)?results.get(0):0f;
	}

	//STARS
	public int getStars(int world, int level) {
		// Unboxing is not null-prone here because selectScores falls back to 0f.
		float score = selectScores(world, level);
		int stars = 0;
		// A stored score of exactly 0 cannot be told apart from no score, so it also gives 0
		// stars.
		if(score!=0) {
			stars = getStars(world, level,score);
		}
		return stars;
	}
	
	/**
	 * Lower scores earn more stars: the number of thresholds at or below score maps 0 to 3 stars,
	 * 1 to 2 stars, and 2 or more to 1 star.
	 */
	public int getStars(int world, int level, float score) {
		ArrayList<Float> results = new ArrayList<Float>();
		String where = "";
		where += " WHERE "+TABLE_STARS_COLUMN_WORLD+"="+world+" AND "+TABLE_STARS_COLUMN_LEVEL+"="+level;
		where += " AND "+TABLE_STARS_COLUMN_TIME+"<="+score;
		
        // DISTINCT drops duplicate star_number rows for a level, so a repeated seed row would not
        // lower the star count.
        Cursor c = db.rawQuery("SELECT DISTINCT "+TABLE_STARS_COLUMN_WORLD+","+TABLE_STARS_COLUMN_LEVEL+","+TABLE_STARS_COLUMN_STAR_NUMBER+" FROM " + TABLE_STARS + where + " ORDER BY " + TABLE_STARS_COLUMN_STAR_NUMBER + " DESC;", null);
        int indexStarNumber = c.getColumnIndex(TABLE_STARS_COLUMN_STAR_NUMBER);
        
        if (c.moveToFirst()) {
                do {
                        // Only the number of rows matters; the star_number values collected here
                        // are never compared.
                        results.add(c.getFloat(indexStarNumber));
                } while (c.moveToNext());
        }
        c.close();
        int numberOfStar = 0;
        // For world 1, level 6 (thresholds 12.5 and 17), a score of 12 matches none and gives 3
        // stars, 15 matches one and gives 2, and 20 matches both and gives 1.
        if(results.size()<=0) {
        	numberOfStar = 3;
        }
        
        if(results.size()==1) {
        	numberOfStar = 2;
        }
        
        if(results.size()>=2) {
        	numberOfStar = 1;
        }
        return numberOfStar;
	}
}
