/*
 * Unchecked exception, a NullPointerException subtype, raised when photos are initialised with
 * none added.
 */
package br.com.quarotor.photoviewslider;

public class PhotoListIsEmptyException extends NullPointerException {
    public PhotoListIsEmptyException() {
        super("Impossible init the photos without some photo added!");
    }
}
