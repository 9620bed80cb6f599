/*
 * Keeps a stack of reusable instances of one class, created reflectively through newInstance. The
 * constructor fills the stack up front. checkOut pops the most recently checked-in object or
 * builds a new one when the stack is empty, and checkIn pushes onto that same end.
 */
package seltalin.util.pooling;

import java.util.Vector;

public class ReflectionPool implements Pool {
  
  public static final int DEFAULT_INITIAL_COUNT = 10;
  
  protected Class poolClass;
  protected Vector freeObjects;

  /**
   * Loads the pool class by name and uses the default initial set count.
   */
  public ReflectionPool(String type) throws ClassNotFoundException,
      InstantiationException, IllegalAccessException {
    this(Class.forName(type), DEFAULT_INITIAL_COUNT);
  }
  /**
   * Use the default initial set count.
   */
  public ReflectionPool(Class type) throws InstantiationException,
      IllegalAccessException {
    this(type, DEFAULT_INITIAL_COUNT);
  }
  
  public ReflectionPool(Class type, 
      int initialObjectCount) throws InstantiationException, IllegalAccessException {
    poolClass = type;
    // The initial count is also the Vector's capacity, and any newInstance failure here propagates
    // out of the constructor.
    freeObjects = new Vector(initialObjectCount);
    for (int objectIndex = 0; objectIndex < initialObjectCount; objectIndex++) {
        freeObjects.add(poolClass.newInstance());
    }
  }
  
  public Class getPoolClass() {
    return poolClass;
  }

  public synchronized Object checkOut() {
    if (freeObjects.size() == 0) {
      try {
        return poolClass.newInstance();
      } catch (Exception instantiationException) {
        // Any instantiation failure yields null instead of an exception.
        return null;
      }
    } else {
      Object chosen = freeObjects.lastElement(); 
      freeObjects.removeElementAt(freeObjects.size() - 1);
      return chosen;
    }
  }
  
  public synchronized void checkIn(Object obj) {
    // Appends at the end that checkOut pops from, giving last-in first-out reuse; the object's
    // class is not compared with the pool class.
    freeObjects.insertElementAt(obj, freeObjects.size());
  }
}
