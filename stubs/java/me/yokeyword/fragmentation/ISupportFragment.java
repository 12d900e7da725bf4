// Stand-in for Fragmentation's (androidx port) ISupportFragment: marks a fragment loadRootFragment can show.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
