package com.ld.example;

import java.io.IOException;

import com.ld.analyzer.CoderAnalyzer;
import com.ld.utils.TokenStreamUtils;

/**
 * Prints the tokens that CoderAnalyzer makes of the text given as arguments.
 */
public class Tokens {
  public static void main(String[] args) throws IOException {
    try (CoderAnalyzer analyzer = new CoderAnalyzer()) {
      System.out.println(TokenStreamUtils.toList(analyzer.tokenStream("text", String.join(" ", args))));
    }
  }
}
