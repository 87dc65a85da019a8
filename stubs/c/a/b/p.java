// Stand-in: the network library's response under its shrunk name, with its two listener types.
package c.a.b;

public class p<T> {
    /** Hears the parsed result. */
    public interface b_2<T> {
        void a(T response);
    }

    /** Hears a failed request. */
    public interface a_2 {
        void a(t error);
    }

    public final T result;
    public final c.a.b.b_2.a_2 entry;

    public p(T result, c.a.b.b_2.a_2 entry) {
        this.result = result;
        this.entry = entry;
    }
}
