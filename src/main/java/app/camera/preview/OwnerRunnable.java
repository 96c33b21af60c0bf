package app.camera.preview;

import app.camera.preview.CameraFragment.CameraCallback;

public final class OwnerRunnable implements Runnable {
   // Selects which branch of run() is taken; every known value starts the camera.
   public final int id;
   public final Object owner;

   /**
    * Whenever id is 0 to 3, owner must be a CameraCallback, or run() fails with
    * ClassCastException.
    */
   public OwnerRunnable(int i, Object owner) {
      this.id = i;
      this.owner = owner;
   }

   /** The same runnable for a camera fragment, held as the CameraCallback run() reads. */
   public OwnerRunnable(int i, CameraFragment fragment) {
      this(i, new CameraCallback(fragment));
   }

   @Override
   public final void run() {
      switch(this.id) {
      case 0:
         CameraFragment.startCamera(((CameraCallback)this.owner).fragment);
         break;
      case 1:
         CameraFragment.startCamera(((CameraCallback)this.owner).fragment);
         break;
      case 2:
         CameraFragment.startCamera(((CameraCallback)this.owner).fragment);
         break;
      case 3:
         CameraFragment.startCamera(((CameraCallback)this.owner).fragment);
         break;
      default:
         // Any id outside 0 to 3 ends run() with a NullPointerException.
         throw null;
      }

   }
}
