/*
 * Checks the tokens CoderAnalyzer produces, read through TokenStreamUtils.toList: splitting on
 * non-letters and case changes, lowercasing, stop words from a set or a reader, the maximum token
 * length, and normalize. Each test builds its own analyzer and compares the term strings as a
 * list.
 */
package com.ld;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import org.apache.lucene.analysis.CharArraySet;
import org.apache.lucene.analysis.TokenStream;
import org.junit.Test;

import com.ld.analyzer.CoderAnalyzer;
import com.ld.utils.TokenStreamUtils;

public class CoderAnalyzerTest {
  private static List<String> tokens(CoderAnalyzer analyzer, String text) throws IOException {
    return TokenStreamUtils.toList(analyzer.tokenStream("f", text));
  }

  @Test
  public void splitsAtNonLettersAndCaseChangesThenLowercases() throws IOException {
    // The '=', the underscore and the digit all act as separators, so "user_id2" yields "user" and
    // "id" with nothing for the 2.
    assertEquals(Arrays.asList("get", "user", "name", "user", "id"), tokens(new CoderAnalyzer(), "getUserName = user_id2"));
  }

  @Test
  public void dropsStopWordsFromSetAfterLowercasing() throws IOException {
    // The set is case-sensitive, so "User" is dropped only because it is lowercased to "user"
    // before the stop check.
    CoderAnalyzer analyzer = new CoderAnalyzer(new CharArraySet(Arrays.asList("user"), false));
    assertEquals(Arrays.asList("get", "name"), tokens(analyzer, "getUserName"));
  }

  @Test
  public void dropsStopWordsReadOneALine() throws IOException {
    // Each line of the reader is one stop word, so both "get" and "id" are removed.
    CoderAnalyzer analyzer = new CoderAnalyzer(new StringReader("get\nid\n"));
    assertEquals(Arrays.asList("user", "name", "user"), tokens(analyzer, "getUserName user_id2"));
  }

  @Test
  public void splitsLetterRunsAtMaxTokenLength() throws IOException {
    CoderAnalyzer analyzer = new CoderAnalyzer();
    analyzer.setMaxTokenLength(4);
    // The ten-letter run is cut every 4 characters: abcd, efgh, then the leftover ij.
    assertEquals(Arrays.asList("abcd", "efgh", "ij", "xy"), tokens(analyzer, "abcdefghij xy"));
  }

  @Test
  public void normalizeOnlyLowercases() {
    // Unlike tokenStream, normalize keeps the underscore and the digit and only changes case.
    assertEquals("getuser_id2", new CoderAnalyzer().normalize("f", "getUser_ID2").utf8ToString());
  }

  @Test
  public void toListClosesStreamSoAnalyzerHandsOutNext() throws IOException {
    CoderAnalyzer analyzer = new CoderAnalyzer();
    TokenStream stream = analyzer.tokenStream("f", "fooBar");
    assertEquals(Arrays.asList("foo", "bar"), TokenStreamUtils.toList(stream, 1));
    // This second stream from the same analyzer works only because toList closed the first one.
    assertEquals(Arrays.asList("baz"), tokens(analyzer, "baz"));
    // read again after toList closed it: the failure is printed, not thrown
    assertEquals(Arrays.asList(), TokenStreamUtils.toList(stream));
  }
}
