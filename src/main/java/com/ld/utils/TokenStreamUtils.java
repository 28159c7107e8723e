/*
 * Drains a Lucene token stream into a list of term strings, following the reset, incrementToken,
 * end, close order the stream requires; the one-argument overload starts the list at 64 slots.
 */
package com.ld.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;

public class TokenStreamUtils {
  private static final int DEFAULT_INITIAL_CAPACITY = 64;

  public static List<String> toList (TokenStream tokenStream, int initialCapacity) throws IOException {
    List<String> tokens = new ArrayList<>(initialCapacity);
    // Added before reset so the attribute exists while tokens are produced; each incrementToken
    // overwrites its text.
    CharTermAttribute charTermAttribute = tokenStream.addAttribute(CharTermAttribute.class);
    try {
      tokenStream.reset();
      while (tokenStream.incrementToken()) {
        tokens.add(charTermAttribute.toString());
      }
      tokenStream.end();
    } catch (Exception e) {
      // On any failure the exception is printed and only the terms read so far are returned.
      e.printStackTrace();
      try {
        tokenStream.close();
      } catch (IOException ioException) {
        ioException.printStackTrace();
      }
    }finally {
      tokenStream.close();
    }
    return tokens;
  }

  public static List<String> toList (TokenStream tokenStream) throws IOException {
    return toList(tokenStream,DEFAULT_INITIAL_CAPACITY);
  }
}
