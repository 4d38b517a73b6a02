// Stand-in for the ButterKnife 8.8.1 runtime (butterknife.Unbinder): what ButterKnife.bind returns; unbind
// clears the bindings it made.
package butterknife;

public interface Unbinder {
    void unbind();
}
