/*
 * Callback that tells a host the user confirmed the venue filter dialog.
 */
package com.jaldalia.lovebox.fragment;

public interface ProgrammeVenueDialog$VenueFilterDialogListener {
	void onFilterConfirmed();
}
