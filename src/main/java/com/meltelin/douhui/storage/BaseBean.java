/*
 * Gives persisted beans a shared base and a set of static helpers over ORMLite DAOs. Most static
 * helpers get a Dao for the given class from the DatabaseHelper singleton, build a query, delete
 * or update on it, and run it. Database errors are caught inside each helper and then either
 * written with Logger.logToFile or printed as a stack trace. So read helpers return null on
 * failure and write helpers return nothing. The instance helpers manage Collection-typed fields,
 * and they create an ArrayList when a field is still null.
 */
package com.meltelin.douhui.storage;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.meltelin.douhui.util.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Subclasses supply save and delete. Callers of the collection helpers must store the returned
 * collection back into their field, because a null input is replaced by a new ArrayList and not
 * filled in place.
 */
public abstract class BaseBean {
	/**
	 * 将list中的数据转成 "1,2,3,4,5"字符串
	 * @param list
	 * @return
	 */
	public static String convertToString(List<String> list) {
		// A null list skips the loop and falls through to the empty-string return.
		if (list != null) {
			StringBuffer buffer = new StringBuffer();
			for (String item : list) {
				// Each item gets a trailing comma, so ["1","2","3"] builds "1,2,3," here.
				buffer.append(item).append(",");
			}
			
			// The substring drops only the final comma, turning "1,2,3," into "1,2,3". An empty
			// list leaves the buffer empty and returns "".
			if (buffer.length() > 0) {
				return buffer.substring(0, buffer.length() - 1).toString();
			}
		}
		
		return "";
	}
	
	public abstract void save();
	public abstract void delete();
	
	/**
	 * Returns the first element in the collection's own iteration order, or null when the
	 * collection is null or empty.
	 */
	protected <T> T getTypeObject(Collection<T> collectioin) {
		if (collectioin != null && collectioin.size() > 0) {
			// toArray copies the whole collection just to read index 0, so the cost grows with its
			// size.
			return (T)collectioin.toArray()[0];
		}
		
		return null;
	}
	
	/**
	 * 创建集合
	 *
	 * @param collection
	 * @param <T>
	 * @return
	 */
	private <T> Collection<T> createListIfNull(Collection<T> collection) {
	    if (collection == null) {
	    	// Only a null input is replaced. The caller sees the new list only through the return
	    	// value.
	    	collection = new ArrayList<T>();
	    }
	    return collection;
	}

    protected <T> Collection<T> addTypeObjectToList(Collection<T> collection, T object) {
    	// If collection was null, this rebinds the local to a fresh ArrayList, so the caller must
    	// keep the returned reference.
    	collection = createListIfNull(collection);
    	collection.add(object);
    	
    	return collection;
    }
    
    protected <T> Collection<T> setTypeObject(Collection<T> collection, T object) {
    	collection = createListIfNull(collection);
    	// Clearing before adding leaves object as the only element, so the collection acts as a
    	// single-value holder.
    	collection.clear();
    	collection.add(object);
    	
    	return collection;
    }

    /**
     * 判断是否是List集合
     *
     * @param collection
     * @return
     */
    private <T> boolean isListCollection(Collection<T> collection) {
        // The null check is redundant with instanceof, which is already false for null, but it is
        // harmless.
        return collection != null && collection instanceof List;
    }
    
    /**
     * 集合转到list集合
     *
     * @param collection
     * @param <T>
     * @return
     */
    protected <T> Collection<T> transToList(Collection<T> collection) {
        // Non-List inputs, null included, are copied into a new ArrayList. A List is returned
        // unchanged, with no copy.
        if (!isListCollection(collection)) {
            // The cast holds because createListIfNull(null) always returns an ArrayList.
            List<T> list = (List<T>) createListIfNull(null);
            if (null != collection && collection.size() > 0) {
                for (T t : collection) {
                    list.add(t);
                }
            }

            return list;
        }
        return collection;
    }
	
	/**
	 * 保存list集合中的类
	 * @param collection
	 */
	public <T> void saveCollection(Collection<T> collection) {
		// Not wrapped in a try, so a null collection throws NullPointerException here. Per-item
		// failures are caught and logged inside saveObject, and the loop keeps going.
		for (T t : collection) {
			BaseBean.saveObject(t);
		}
	}

	/**
	 * 通过表名得到列表
	 * 
	 * @param clazz
	 * @return
	 */
	public static <T> List<T> find(Class<T> clazz) {
		List<T> users = null;
		try {
			// The Dao is typed with String ids, so every helper here assumes the entity's id field
			// is a String.
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Loads every row of the table. On failure users stays null, so callers must tell null
			// (error) apart from an empty list (no rows).
			users = dao.queryForAll();
		} catch (Exception e) {
			Logger.logToFile("BaseBaen find exception:" + e.toString());
		}
		
		return users;
	}
	
	/**
	 * 查询第一个
	 * 
	 * @param clazz
	 * @return
	 */
	public static <T> T findFirst(Class<T> clazz) {
		T t = null;
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// All rows are fetched and only the first is kept, in whatever order the database
			// returns them, because no ORDER BY is applied.
			List<T> users = dao.queryForAll();
			int length = (users != null ? users.size() : 0);
			if (length > 0) {
				t = users.get(0);
			}
		} catch (Exception e) {
			// Unlike most helpers, the failure goes to the stack trace and not to the log file.
			e.printStackTrace();
		}
		
		return t;
	}
	
	/**
	 * 通过偏移量和条数查询数据
	 * @param clazz
	 * @param offset
	 * @param limit
	 * @return
	 */
	public static <T> List<T> findOffsetLimit(Class<T> clazz, int offset, int limit) {
		List<T> result = null;
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Skips offset rows and returns at most limit rows. For example, offset 20 and limit
			// 10 give rows 21 through 30 of the unordered result.
			result = dao.queryBuilder().offset((long)(offset)).limit((long)(limit)).query();
		} catch (Exception e) {
			Logger.logToFile("BaseBean findOffsetLimit :" + offset + " exception :" + e.toString());
		}
		
		return result;
	}
	
    /**
     * 通过偏移量和条数查询数据
     * @param clazz
     * @param offset
     * @param limit
     * @param columnName
     * @return
     */
    public static <T> List<T> findOffsetLimitOrderByDesend(Class<T> clazz, int offset, int limit, String columnName) {
        List<T> result = null;
        try {
            Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
            // orderBy with false means descending in ORMLite, so the page is cut from rows sorted
            // from the largest columnName value down.
            result = dao.queryBuilder().offset((long)(offset)).limit((long)(limit)).orderBy(columnName, false).query();
        } catch (Exception e) {
            Logger.logToFile("BaseBean findOffsetLimit :" + offset + " exception :" + e.toString());
        }
        
        return result;
    }

	/**
     * 通过偏移量和条数查询数据
     * @param clazz
     * @param offset
     * @param limit
     * @param columnName
     * @param columnValue
     * @param orderByColumn
     * @return
     */
    public static <T> List<T> findOffsetLimitAndColumnOrderByDesend(Class<T> clazz, int offset, int limit, String columnName, String columnValue, String orderByColumn) {
        List<T> result = null;
        try {
            Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
            // The builder methods can be chained in any order. ORMLite still emits WHERE before
            // ORDER BY and LIMIT/OFFSET, so rows are filtered on columnName = columnValue first,
            // then sorted descending by orderByColumn, then paged.
            result = dao.queryBuilder().offset((long)(offset)).limit((long)(limit)).orderBy(orderByColumn, false).where()
            		.eq(columnName, columnValue).query();
        } catch (Exception e) {
            Logger.logToFile("BaseBean findOffsetLimit :" + offset + " exception :" + e.toString());
        }
        
        return result;
    }
	
    /**
     * 按字段降序查询数据
     * @param clazz
     * @param columnName
     * @return
     */
    public static <T> List<T> findOrderByColumn(Class<T> clazz, String columnName) {
        List<T> result = null;
        try {
            Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
            // Returns every row sorted descending by columnName, with no paging.
            result = dao.queryBuilder().orderBy(columnName, false).query();
        } catch (Exception e) {
            Logger.logToFile("BaseBean findOrderByColumn :" + columnName + " exception :" + e.toString());
        }
        
        return result;
    }
	
    /**
     * 批量插入数据
     * @param list
     * @param clazz
     */
    public static <T> void saveCollectionFast(final List<T> list, Class<T> clazz) {
    	// A null list is ignored silently. An empty list still opens the batch, but it writes
    	// nothing.
    	if (null != list) {
	    	try {
				// The dao and list are final so the anonymous Callable can capture them.
				final Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
				// callBatchTasks runs every createOrUpdate as one batch, not as separate
				// stand-alone writes.
				dao.callBatchTasks(new Callable<Void>() {
					
					@Override
					public Void call() throws SQLException {
						for (T item : list) {
							// createOrUpdate inserts items whose id is absent and updates those
							// whose id already exists, so ids repeated within the list end with
							// the last item's values.
							dao.createOrUpdate(item);
						}
						return null;
					}
				});
			} catch (SQLException e) {
				// SQLExceptions from the batch are logged apart from other failures, such as
				// getting the Dao. Either way nothing is rethrown.
				Logger.logToFile("BaseBean saveCollectionFast SQLException:" + e.toString());
			} catch (Exception e) {
				Logger.logToFile("BaseBean saveCollectionFast exception:" + e.toString());
			}
    	}
    }
    
	/**
	 * 通过字段查询数据
	 * 
	 * @param clazz
	 * @param columnName
	 * @param value
	 * @return
	 */
	public static <T> List<T> findByColumnName(Class<T> clazz, String columnName, String value) {
		List dev = null;
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Matches rows whose columnName equals value exactly. The raw List is returned
			// unchecked as List<T>.
			dev = dao.queryBuilder().where().eq(columnName, value).query();
		} catch (Exception e) {
			Logger.logToFile("BaseBaen findByColumnName exception:" + e.toString());
		}

		return dev;
	}

	public static <T> List<T> findByColumnNameAnd(Class<T> clazz,
												  String columnName, String value, String columnName2, String value2) {
		List dev = null;
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Both equality conditions must hold, joined with SQL AND.
			dev = dao.queryBuilder().where().eq(columnName, value).and().eq(columnName2, value2).query();
		} catch (Exception e) {
			Logger.logToFile("BaseBean findByColumnName exception:" + e.toString());
		}
		
		return dev;
	}

	/**
	 * 查询第一个字段等于给定值且第二个字段不等于给定值的数据
	 *
	 * @param clazz
	 * @param columnName
	 * @param value
	 * @param columnName2
	 * @param value2
     * @param <T>
     * @return
     */
	public static <T> List<T> findByFirstNotEqSecond(Class<T> clazz,
												  String columnName, String value, String columnName2, String value2) {
		List dev = null;
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Rows must have columnName equal to value and columnName2 different from value2.
			dev = dao.queryBuilder().where().eq(columnName, value).and().ne(columnName2, value2).query();
		} catch (Exception e) {
			Logger.logToFile("BaseBean findByFirstNotEqSecond exception:" + e.toString());
		}

		return dev;
	}
	
	public static <T> List<T> findByColumnNameOr(Class<T> clazz, String columnName, String value, String value2) {
		List dev = null;
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Matches rows whose single column equals either value, so the same column is tested
			// twice with OR.
			dev = dao.queryBuilder().where().eq(columnName, value).or().eq(columnName, value2).query();
		} catch (Exception e) {
			Logger.logToFile("BaseBaen findByColumnName exception:" + e.toString());
		}
		
		return dev;
	}


	public static <T> T findById(Class<T> clazz, String id) {
		T dev = null;
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Looks up by primary key. It returns null both when no row has that id and when the
			// lookup throws.
			dev = dao.queryForId(id);
		} catch (Exception e) {
			Logger.logToFile("BaseBaen findById exception:" + e.toString());
		}
		
		return dev;
	}
	
	/**
	 * 保存数据
	 * @param object
	 */
	public static <T> void saveObject(T object) {
		try {
			// The Dao is chosen from the object's runtime class, not its static type. A null
			// object throws NullPointerException here, and the catch below logs it.
			Class clazz = object.getClass();
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Inserts when no row has the object's id, and otherwise overwrites that row.
			dao.createOrUpdate(object);
		} catch (Exception e) {
			Logger.logToFile("BaseBaen saveObject exception:" + e.toString());
		}
	}
	
	public static <T> void saveObjectIfNotExist(T object) {
		try {
			Class clazz = object.getClass();
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Inserts only when no row has the object's id. An existing row is left as it is, even
			// if its fields differ.
			dao.createIfNotExists(object);
		} catch (Exception e) {
			Logger.logToFile("BaseBaen saveObject exception:" + e.toString());
		}
	}
	
	/**
	 * 删除数据
	 * @param objects
	 */
	public static <T> void deleteCollection(Collection<T> objects) {
		// Not inside a try, so a null collection throws. Each deleteObject call catches its own
		// failure.
		for (T object : objects) {
			deleteObject(object);
		}
	}
	
	/**
	 * 删除表数据
	 * @param clazz
	 */
	public static <T> void delteAllByBean(Class<T> clazz) {
		try {
			// Works on the raw SQLite database. The table name is taken as the class's simple
			// name, and a null where clause deletes every row.
			DatabaseHelper.getInstance().getWritableDatabase().delete(clazz.getSimpleName(), null, null);
		} catch (Exception e) {
			Logger.logToFile("BaseBaen delteAllByBean exception:" + e.toString());
		}
	}
	
	/**
	 * 删除数据
	 * @param object
	 */
	public static <T> void deleteObject(T object) {
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao((Class<T>) object.getClass());
			// ORMLite deletes by the object's id field, so other field values do not affect which
			// row goes.
			dao.delete(object);
		} catch(Exception e) {
			Logger.logToFile("BaseBean deleteObject exception:" + e.toString());
		}
	}
	
	public static <T> void deletByColumnIn(Class<T> clazz, String columnName, List<String> values) {
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			DeleteBuilder<T, String> deleteBuilder = dao.deleteBuilder();
			// Deletes every row whose column value appears in values.
			deleteBuilder.where().in(columnName, values);
			deleteBuilder.delete();
		} catch(Exception e) {
			Logger.logToFile("BaseBean deleteByColumn exception:" + e.toString());
		}
	}
	
	/**
	 * 通过字段删除
	 */
	public static <T> void deleteByColumn(Class<T> clazz, String columnName, String columnValue) {
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			DeleteBuilder<T, String> deleteBuilder = dao.deleteBuilder();
			// Deletes every row whose columnName equals columnValue.
			deleteBuilder.where().eq(columnName, columnValue);
			deleteBuilder.delete();
		} catch(Exception e) {
			Logger.logToFile("BaseBean deleteByColumn exception:" + e.toString());
		}
	}
	
	public static <T> void deleteById(Class<T> clazz, String objectId) {
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Deletes at most the one row with that primary key. A missing id is not an error.
			dao.deleteById(objectId);
		} catch(Exception e) {
			Logger.logToFile("BaseBaen deleteById exception:" + e.toString());
		}
	}
	
	public static void rawExecuteSql(String sql) {
		try {
			// Runs the statement as given on the writable database. Errors are logged, and no
			// result is returned.
			DatabaseHelper.getInstance().getWritableDatabase().execSQL(sql);
		} catch(Exception e) {
			Logger.logToFile("BaseBean rawExecuteSql exception:" + e.toString());
		}
	}
	
	public static <T> List<T> findInColumnName( Class<T> clazz, String columnName, List<String> value ) {
		List<T> result = null;
		try	{
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Same query as findByColumIn. Only the error handling differs: this one prints a
			// stack trace instead of writing to the log file.
			result = dao.queryBuilder().where().in( columnName, value ).query();
		} catch ( Exception e )	{
			e.printStackTrace();
		}

		return result;
	}
	
	public static <T> List<T> findByColumIn( Class<T> clazz, String columnName, List<String> value ) {
		List<T> result = null;
		try	{
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Returns rows whose column value is one of the given strings.
			result = dao.queryBuilder().where().in( columnName, value ).query();
		} catch ( Exception e )	{
			Logger.logToFile("BaseBaen findByColumnName exception:" + e.toString());
		}
		
		return result;
	}
	
	public static <T> List<T> findByColumBetween( Class<T> clazz, String columnName, long start, long end ) {
		List<T> result = null;
		try	{
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// SQL BETWEEN includes both ends, so start 100 and end 200 match values 100, 150 and
			// 200.
			result = dao.queryBuilder().where().between( columnName, start, end ).query();
		} catch ( Exception e )	{
			Logger.logToFile("BaseBaen findByColumnName exception:" + e.toString());
		}
		
		return result;
	}
	
	/**
	 * Results are ordered by orderColumn, descending when isDESC is true. between is inclusive
	 * at both ends.
	 */
	public static <T> List<T> findByColumBetweenOrderBy( Class<T> clazz, String betweenColumn, long start, long end, String columnName, String value, String orderColumn, boolean isDESC ) {
		List<T> result = null;
		try	{
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// orderBy's second argument means ascending, hence the negation. Rows must match
			// columnName = value AND fall within [start, end].
			result = dao.queryBuilder().orderBy(orderColumn, !isDESC).where().eq(columnName, value).and().between( betweenColumn, start, end ).query();
		} catch ( Exception e )	{
			Logger.logToFile("BaseBaen findByColumnName exception:" + e.toString());
		}
		
		return result;
	}
	
	/**
	 * Results are ordered by orderColumn, descending when isDESC is true.
	 */
	public static <T> List<T> findByColumBetweenOrderBy( Class<T> clazz, String betweenColumn, long start, long end, String orderColumn, boolean isDESC ) {
		List<T> result = null;
		try	{
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Same as the overload above without the equality filter. Both bounds are inclusive.
			result = dao.queryBuilder().orderBy(orderColumn, !isDESC).where().between( betweenColumn, start, end ).query();
		} catch ( Exception e )	{
			Logger.logToFile("BaseBaen findByColumnName exception:" + e.toString());
		}
		
		return result;
	}
	
	public static <T> void updateColumnOfAll( Class<T> clazz, String columnName, String value ) {
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			UpdateBuilder<T, String> updateBuilder = dao.updateBuilder();
			// No where clause is set, so every row of the table gets the new value.
			updateBuilder.updateColumnValue(columnName, value);
			updateBuilder.update();
		} catch ( Exception e ) {
			Logger.logToFile("BaseBaen updateColumnOfAll exception:" + e.toString());
		}
	}
	
	public static <T> void updateColumnOfCondition( Class<T> clazz, String columnName, String value, String conditionColumn, String conditionValue ) {
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			UpdateBuilder<T, String> updateBuilder = dao.updateBuilder();
			// where() is attached to this same builder, so the update() call below applies the
			// condition and changes only matching rows.
			updateBuilder.updateColumnValue(columnName, value).where().eq(conditionColumn, conditionValue);
			updateBuilder.update();
		} catch ( Exception e ) {
			Logger.logToFile("BaseBaen updateColumnOfCondition exception:" + e.toString());
		}
	}
	
	public static <T> void updateColumnOfCondition( Class<T> clazz, String columnName, String value,
									 String condition1Column, String condition1Value,
									 String condition2Column, String condition2Value ) {
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			UpdateBuilder<T, String> updateBuilder = dao.updateBuilder();
			// Only rows matching both equality conditions are updated.
			updateBuilder.updateColumnValue(columnName, value).where().eq(condition1Column, condition1Value).and().eq(condition2Column, condition2Value);
			updateBuilder.update();
		} catch ( Exception e ) {
			Logger.logToFile("BaseBaen updateColumnOfCondition2 exception:" + e.toString());
		}
	}
	
	/**
	 * 通过两重字段查询信息
	 * @param clazz
	 * @param first
	 * @param firstValue
	 * @param second
	 * @param secondValue
	 * @return
	 */
	public static <T> List<T> findByColumAndIn( Class<T> clazz, String first, String firstValue, String second, List<String> secondValue ) {
		List<T> result = null;
		try	{
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Rows must equal firstValue in first AND have second among secondValue.
			result = dao.queryBuilder().where().eq(first, firstValue).and().in(second, secondValue).query();
		} catch ( Exception e )	{
			Logger.logToFile("BaseBaen findByColumAndIn exception:" + e.toString());
		}
		
		return result;
	}

	public static <T> List<T> likeByColumnName(Class<T> clazz, String like, String columnName) {
		List<T> t = null;
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// The search term is wrapped in percent signs, so "ab" becomes "%ab%" and matches any
			// value containing ab, such as "cabd".
			t = dao.queryBuilder().where().like(columnName, "%" + like + "%").query();
		} catch (Exception e) {
			Logger.logToFile("BaseBean likeByColumnName exception:" + e.toString());
		}

		return t;
	}
	
	public static <T> List<T> likeByColumnName(Class<T> clazz, String like, String columnName1, String columnName2 ) {
		List<T> t = null;
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// The same %like% pattern is tested against two columns. A row matches if either
			// column contains it.
			t = dao.queryBuilder().where().like(columnName1, "%" + like + "%").or().like(columnName2, "%" + like + "%").query();
		} catch (Exception e) {
			Logger.logToFile("BaseBean likeByColumnName exception:" + e.toString());
		}
		
		return t;
	}
	
	public static <T> T findFirstByColumn(Class<T> clazz, String columnName, String columnValue) {
		List<T> t = null;
		T first = null;
		
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Fetches every matching row and keeps only the first, in database order, because the
			// query has no ORDER BY.
			t = dao.queryBuilder().where().eq(columnName, columnValue).query();

			if( t != null && t.size() > 0 ) {
                first = t.get(0);
            }
		} catch (Exception e) {
            e.printStackTrace();
		}

		return first;
	}
	
	public static <T> T findFirstOrderByColumn( Class<T> clazz, String orderColumn ) {
		List<T> t = null;
		T first = null;

		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// true means ascending, so the row returned has the smallest orderColumn value. All
			// rows are loaded to get it.
			t = dao.queryBuilder().orderBy(orderColumn, true).query();
			
			if( t != null && t.size() > 0 ) {
                first = t.get(0);
            }
		} catch (Exception e) {
            e.printStackTrace();
		}

		return first;
	}
	
	public static <T> List<T> findByNotEq(Class<T> clazz, String notEq, String value) {
		List<T> result = null;
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Returns rows whose column differs from value.
			result = dao.queryBuilder().where().ne( notEq, value).query();
		} catch (Exception e) {
            e.printStackTrace();
		}

		return result;
	}
	
	public static <T> List<T> groupByColumnName( Class<T> clazz, String columnName ) {
		List<T> t = null;
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Yields one row per distinct value of columnName. Which row in each group supplies
			// the other fields is left to the database.
			t = dao.queryBuilder().groupBy( columnName ).query();
		} catch (Exception e) {
			Logger.logToFile("BaseBean groupByColumnName exception:" + e.toString());
		}

		return t;
	}
	
	public static <T> List<T> groupByColumnName( Class<T> clazz, String condition, String v, String groupColumName ) {
		List<T> t = null;
		try {
			Dao<T, String> dao = DatabaseHelper.getInstance().getDao(clazz);
			// Filters on condition = v first, then groups the remaining rows by groupColumName.
			t = dao.queryBuilder().groupBy( groupColumName ).where().eq(condition, v).query();
		} catch (Exception e) {
			Logger.logToFile("BaseBean groupByColumnName exception:" + e.toString());
		}

		return t;
	}
}
