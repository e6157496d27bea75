/*
 * An immutable result that holds one string resource's translations and their shortest and longest
 * lengths. The builder defaults to an empty list and zero lengths.
 */
package app.locale;

import java.util.Collections;
import java.util.List;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

/**
 * The representation of resolved string resources.
 */
@Builder
@Value
public class LocalizedStringsCache {

  @NonNull
  @Builder.Default
  private List<Translation> localizedStrings = Collections.emptyList();
  @Builder.Default
  private int minLength = 0;
  @Builder.Default
  private int maxLength = 0;

  public interface Listener {

    void onCache(LocalizedStringsCache result);
  }
}
