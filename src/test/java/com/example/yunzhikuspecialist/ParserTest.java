/*
 * Runs each listed parser against broken replies. The sixteen in unwrapping must return null for
 * every reply, and the four in whole must throw JsonSyntaxException on an HTML error page.
 */
package com.example.yunzhikuspecialist;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.parse.*;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parsers' null cases. */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {

	@Test
	public void infoParsersGiveNullForNullMissingEmptyOrMalformedReplies() {
		BaseParser<?>[] unwrapping = {new AttorneyListParse(), new AttorneyMsgParse(), new AttorneyParser(),
				new DynamicParser(), new HomeBannerParse(), new HomeCategoryItemParser(),
				new HomeCategoryListParser(), new HomeItemDetialAttorneyListParse(), new HomeParse(),
				new HomeParser(), new MineMsgParser(), new OrderDetialParse(), new OrderParse(),
				new SearchParse(), new SeeAttorneyCaseDetialParse(), new SeeAttorneyCaseParse()};
		// A null info, the text "null", an empty string, no info key and a non-JSON page: 16 × 5 =
		// 80 checks.
		String[] replies = {"{\"info\":null}", "{\"info\":\"null\"}", "{\"info\":\"\"}", "{\"msg\":\"x\"}",
				"<html>502 Bad Gateway</html>"};
		for (BaseParser<?> parser : unwrapping) {
			for (String reply : replies) {
				// The message names the parser and the reply, so a failure shows which pair broke.
				assertNull(parser.getClass().getSimpleName() + " " + reply, parser.parseJSON(reply));
			}
		}
		// the parsers that map the whole body pass a malformed reply on (the request then fails)
		BaseParser<?>[] whole = {new AboutUsParser(), new LoginParser(), new RegistParse(), new RegistYzmParse()};
		for (BaseParser<?> parser : whole) {
			try {
				parser.parseJSON("<html>502 Bad Gateway</html>");
				// Reaching fail means the parser returned instead of throwing.
				fail(parser.getClass().getSimpleName());
			} catch (JsonSyntaxException expected) {
				// as documented
			}
		}
	}
}
