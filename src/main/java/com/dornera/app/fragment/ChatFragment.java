/*
 * Declares no members of its own, so it behaves as a plain Fragment.
 */
package com.dornera.app.fragment;

import androidx.fragment.app.Fragment;

public class ChatFragment extends Fragment
{
}
