/*
 * Wraps a Runnable as a ScheduledTask so that run delegates straight to it, while the superclass
 * keeps the submit time and the blocking flag.
 */
package unnamed;

public final class SubmittedTask extends ScheduledTask {
   public final Runnable block;

   public SubmittedTask(Runnable block, long submitTime, boolean blocking) {
      super(submitTime, blocking);
      this.block = block;
   }

   @Override
   public final void run() {
      this.block.run();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Task[");
      Runnable block = this.block;
      builder.append(block.getClass().getSimpleName());
      builder.append('@');
      // An identity hash avoids calling the block's own hashCode, giving for example
      // "Task[Foo@1b6d3586, 42, Blocking]".
      builder.append(Integer.toHexString(System.identityHashCode(block)));
      builder.append(", ");
      builder.append(this.submitTime);
      builder.append(", ");
      String mode;
      if (this.blocking) {
         mode = "Blocking";
      } else {
         mode = "Non-blocking";
      }

      builder.append(mode);
      builder.append(']');
      return builder.toString();
   }
}
