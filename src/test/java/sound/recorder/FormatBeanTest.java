/*
 * Checks that FormatBean yields one AudioFormat per bean, at least one in all, and no more
 * target-line formats than formats.
 */
package sound.recorder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.sound.sampled.AudioFormat;

import org.junit.jupiter.api.Test;

class FormatBeanTest {
	@Test
	void everyFormatBeanGivesAnAudioFormat() {
		AudioFormat[] af = FormatBean.getAudioFormats();
		assertEquals(FormatBean.getFormatBeans().length, af.length);
		assertTrue(af.length > 0);
		assertTrue(FormatBean.getSupportedTargetDataLineFormats().length <= af.length);
	}
}
