/*
 * Checks that radio buttons 0 to 3 show the home, search, list and account screens in turn, and
 * that going back to button 0 shows home again.
 */
package com.lanletix.cjd.base;

import static org.junit.Assert.assertTrue;

import com.lanletix.cjd.AppTest;
import com.lanletix.cjd.R;

import org.junit.Test;

public class MainTabActivityTest extends AppTest {

	@Test
	public void eachRadioButtonShowsItsScreen() throws Exception {
		MainTabActivity tabs = signIn(USER, PASSWORD).get();
		assertTrue(tabs.getCurrentActivity() instanceof HomeActivity);
		click(tabs, R.id.radio_button1);
		assertTrue(tabs.getCurrentActivity() instanceof SearchActivity);
		click(tabs, R.id.radio_button2);
		assertTrue(tabs.getCurrentActivity() instanceof ListActivity);
		click(tabs, R.id.radio_button3);
		assertTrue(tabs.getCurrentActivity() instanceof AccountActivity);
		click(tabs, R.id.radio_button0);
		assertTrue(tabs.getCurrentActivity() instanceof HomeActivity);
	}
}
