// Stand-in for AE2's AppEng: its presence says AE2 is installed.
package appeng.core;

public interface AppEng {
}
