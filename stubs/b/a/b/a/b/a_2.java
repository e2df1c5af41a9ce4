// Stand-in for the Google Mobile Ads SDK (not rebuilt here): the wrapper a native ad hands on.
package b.a.b.a.b;

public interface a_2 {
}
