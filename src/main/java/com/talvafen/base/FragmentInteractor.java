/*
 * Empty marker; BaseFragment.onAttach keeps a host context implementing it.
 */
package com.talvafen.base;

public interface FragmentInteractor {
}
