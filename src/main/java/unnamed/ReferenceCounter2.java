/*
 * Counts references without ever going below zero: two increments followed by three decrements
 * leave the count at 0 and isActive false.
 */
package unnamed;

public class ReferenceCounter2
{
    public int count;
    
    public ReferenceCounter2() {
        this.count = 0;
    }
    
    public void decrement() {
        if (this.count > 0) {
            --this.count;
        }
    }
    
    public boolean isActive() {
        return this.count > 0;
    }
    
    public void increment() {
        ++this.count;
    }
}
