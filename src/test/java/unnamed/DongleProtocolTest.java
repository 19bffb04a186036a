package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dongle's commands that DongleProtocol makes of the KEY tokens: key index, code, value. */
@RunWith(RobolectricTestRunner.class)
public class DongleProtocolTest {
	private final List<String> sent = new ArrayList<>();
	private final DongleProtocol protocol = new DongleProtocol();

	{
		protocol.setConnection(new ProtocolRouter(null) {
			@Override
			public void onMessage(String message, int type) {
				sent.add(message);
			}
		});
	}

	private static String key(int code, int value) {
		return "KEY" + (char) 0 + (char) code + (char) value;
	}

	@Test
	public void axesMapTheValueAroundTheCentre() {
		assertTrue(protocol.handleAxisCommand(key(1, 100)));
		assertTrue(protocol.handleAxisCommand(key(1, 0)));
		assertTrue(protocol.handleAxisCommand(key(2, 100)));
		assertTrue(protocol.handleAxisCommand(key(9, 50)));
		assertTrue(protocol.handleAxisCommand(key(10, 50)));
		assertEquals(List.of("Xff", "X80", "X00", "Y40", "Ybf"), sent);

		assertFalse(protocol.handleAxisCommand(key(3, 1)));
		assertFalse(protocol.handleAxisCommand("MXY00010002"));
		assertEquals(5, sent.size());
	}

	@Test
	public void togglesSetAndClearTheirOwnBitAndSendTheWholeMask() {
		assertTrue(protocol.handleToggleCommand(key(4, 1)));
		assertTrue(protocol.handleToggleCommand(key(5, 1)));
		assertTrue(protocol.handleToggleCommand(key(4, 0)));
		assertTrue(protocol.handleToggleCommand(key(3, 1)));
		assertTrue(protocol.handleToggleCommand(key(6, 1)));
		assertTrue(protocol.handleToggleCommand(key(11, 1)));
		assertTrue(protocol.handleToggleCommand(key(12, 1)));
		assertTrue(protocol.handleToggleCommand(key(11, 0)));
		assertEquals(List.of("T1f", "T9f", "T8f", "Taf", "Tef", "U01", "U03", "U02"), sent);

		assertFalse(protocol.handleToggleCommand(key(1, 1)));
		assertFalse(protocol.handleToggleCommand("SLA\u0002"));
	}
}
