package app.stack;

/**
 * The interface gives access to an int rank through getRank().
 */
@SuppressWarnings("DefaultFileTemplate")
public interface Ranked {
   /**
    * @return the rank
    */
   int getRank();
}
