package seltalin.util.pooling;

/**
 * A pool is a mechanism for allowing objects to be recycled.
 * The basic idea is that when an object is no longer needed, it will be pushed
 * on the pool stack, instead of being garbage collected.<br>
 * <br>
 * Each pool has a pool target class. By default if the pool stack is empty,
 * a call to checkOut() will return getPoolClass().newInstance().
 */
public interface Pool {
  /**
   * Returns the common class of the pool.
   */
  public Class getPoolClass();
  /**
   * Returns an object from the stack. If the object isn't available,
   * a new object instance will be returned. If even that doesn't work,
   * null will be returned.
   */
  public Object checkOut(); 
  /**
   * The primary reason of having a pool is to store objects. This will
   * push an object onto the stack.
   */
  public void checkIn(Object obj);
}
