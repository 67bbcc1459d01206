/*
 * Static helpers for comparing locale lists, defaulting an empty Optional to an empty string,
 * removing matching list elements, and shutting down an executor and waiting for it to finish.
 */
package app.util;

import android.os.Build;
import android.os.LocaleList;

import f4.ExecutorService2;
import gh.ElementPredicate;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

public abstract class CompatUtils {
  /**
   * Equality is checked from the LocaleList side, so localeList itself must not be null, while obj
   * may be.
   */
  public static boolean localeListEquals(Object obj, LocaleList localeList) {
      return localeList.equals(obj);
  }

   public static Object orEmptyString(Optional optional) {
      return optional.orElse("");
  }
  
  public static void shutdownAndAwait(ExecutorService2 executor) {
      // On newer platform versions the common pool is left running
      if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) {
          return;
      }
      boolean isTerminated = executor.isTerminated();
      if (isTerminated) {
          return;
      }
      // shutdown lets queued tasks finish; the loop then waits in one-day slices until termination
      // is confirmed, so the call can block for as long as the tasks run.
      executor.shutdown();
      boolean interruptedFlag = false;
      while (!isTerminated) {
          try {
              isTerminated = executor.awaitTermination(1L, TimeUnit.DAYS);
          } catch (InterruptedException e) {
              // Only the first interrupt escalates to shutdownNow to cancel running tasks; later
              // interrupts are absorbed and waiting continues until the executor terminates.
              if (!interruptedFlag) {
                  executor.shutdownNow();
                  interruptedFlag = true;
              }
          }
      }
      // The interrupt status is set again on return because catching InterruptedException cleared
      // it.
      if (interruptedFlag) {
          Thread.currentThread().interrupt();
      }
  }

  public static void removeWhereMatched(List list, ElementPredicate elementPredicate) {
      list.removeIf(elementPredicate);
  }

  public static void removeWhere(List list, Predicate predicate) {
      list.removeIf(predicate);
  }
}
