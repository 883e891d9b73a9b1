/*
 * Checks the shared Singleton as the Unity scripts use it. shared() must return one instance so
 * that values set in one call are read in a later one. SetingInappCode fills in the store and all
 * MAXINAPPCOUNT product codes, numbered from 1.
 */
package com.talsarel.DoorsAndRooms3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** What the Unity scripts ask of Singleton.shared(). */
public class SingletonTest {

	@Test
	public void playStoreCodesAreFilledOnTheSharedInstance() {
		assertSame(Singleton.shared(), Singleton.shared());
		Singleton.shared().SetingInappCode();
		assertEquals(Singleton.PLAYSTORE, Singleton.shared().getStore());
		for (int i = 0; i < Singleton.MAXINAPPCOUNT; i++) {
			assertEquals("150806_cp" + (i + 1), Singleton.shared().getInappCode(i));
		}
	}

	@Test
	public void purchaseStateSetThroughOneCallIsReadThroughAnother() {
		Singleton.shared().setNowNetState(Singleton.NETSTATE_RECEIPT);
		Singleton.shared().setNowBuyItem(4);
		assertEquals(Singleton.NETSTATE_RECEIPT, Singleton.shared().getNowNetState());
		// getNowButItem reads what setNowBuyItem stored.
		assertEquals(4, Singleton.shared().getNowButItem());
	}
}
