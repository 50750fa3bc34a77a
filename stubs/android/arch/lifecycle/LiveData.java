/* Stand-in for the architecture components' LiveData, which this project cannot get: it keeps the value it is given. */
package android.arch.lifecycle;

public abstract class LiveData<T> {
    private T value;

    protected void c(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
