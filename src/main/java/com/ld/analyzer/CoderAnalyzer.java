package com.ld.analyzer;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.CharArraySet;
import org.apache.lucene.analysis.LowerCaseFilter;
import org.apache.lucene.analysis.StopFilter;
import org.apache.lucene.analysis.StopwordAnalyzerBase;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.Tokenizer;
import org.apache.lucene.analysis.core.LetterTokenizer;
import org.apache.lucene.analysis.miscellaneous.WordDelimiterGraphFilterFactory;

/**
 * Splits source-code text into lowercase word parts, dropping digits and symbols and then any
 * configured stop words.
 */
public class CoderAnalyzer extends StopwordAnalyzerBase {
  /**
   * Default maximum allowed token length
   */
  public static final int DEFAULT_MAX_TOKEN_LENGTH = 255;

  private int maxTokenLength = DEFAULT_MAX_TOKEN_LENGTH;


  /**
   * Builds an analyzer with the given stop words.
   * @param stopWords stop words
   */
  public CoderAnalyzer(CharArraySet stopWords) {
    super(stopWords);
  }

  /**
   * Builds an analyzer with no stop words.
   */
  public CoderAnalyzer() {
    this(CharArraySet.EMPTY_SET);
  }

  /**
   * Builds an analyzer with the stop words from the given reader.
   * @param stopwords Reader to read stop words from
   */
  public CoderAnalyzer(Reader stopwords) throws IOException {
    this(loadStopwordSet(stopwords));
  }

  /**
   * Set maximum allowed token length: letter runs longer than it are split at it.
   * Set it before the first tokenStream call, which builds the reused components.
   */
  public void setMaxTokenLength(int length) {
    maxTokenLength = length;
  }

    /**
     * @see #setMaxTokenLength
     */
  public int getMaxTokenLength() {
    return maxTokenLength;
  }

  @Override
  protected Analyzer.TokenStreamComponents createComponents(String fieldName) {
    // Breaks only at non-letters, so digits, underscores and dots never reach the later filters.
    final Tokenizer src = new LetterTokenizer(TokenStream.DEFAULT_TOKEN_ATTRIBUTE_FACTORY, maxTokenLength);

    // split letter runs further on lower/upper case changes (camelCase)
    Map<String, String> params = new HashMap<>();
    // With this, "getUserName" becomes "get", "user", "name".
    params.put("splitOnCaseChange","1");
    TokenStream tok = new WordDelimiterGraphFilterFactory(params).create(src);
    // Must follow the case split, which needs the original capitals to find the word boundaries.
    tok = new LowerCaseFilter(tok);
    // Runs after lowercasing, so stop words are matched against lowercase tokens.
    tok = new StopFilter(tok, stopwords);
    // Only the tokenizer takes the reader; every filter reads from it.
    return new Analyzer.TokenStreamComponents(r -> src.setReader(r), tok);
  }

  @Override
  protected TokenStream normalize(String fieldName, TokenStream in) {
    // Applies just the lowercasing, so normalized query terms match indexed case.
    return new LowerCaseFilter(in);
  }
}
