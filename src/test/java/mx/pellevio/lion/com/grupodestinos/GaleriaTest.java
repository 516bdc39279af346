/*
 * Checks the photo gallery screen and the Subir_Imagen_BD upload flow. The gallery tests count
 * grid rows and use esperarImagen to step the main looper until Picasso has set each image. The
 * upload tests open Subir_Imagen_BD from the gallery's button and answer its camera or picker
 * request with a prepared result. They then press upload and reload the gallery to see the new
 * rows.
 */
package mx.pellevio.lion.com.grupodestinos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/** Galería de fotos y subida de una imagen. */
public class GaleriaTest extends PruebaConMenu {

    private View galeria() {
        elegir(main, R.id.nav_galeria);
        esperarRed();
        return main.findViewById(R.id.Fragment_Container_ML);
    }

    /** Espera a que Picasso ponga la imagen de la fila pos. */
    private static void esperarImagen(View galeria, int pos) {
        // Picasso loads images off the main thread and posts them back, so the loop advances
        // Robolectric's main looper in 100 ms steps and fails after 15 seconds of wall time.
        final ImageView imagen = (ImageView) fila(galeria, R.id.reciclergaleria, pos).findViewById(R.id.imagen_galeria);
        long limite = System.currentTimeMillis() + 15000;
        while (imagen.getDrawable() == null) {
            assertTrue("Picasso no cargó la imagen", System.currentTimeMillis() < limite);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void muestraLasImagenesDelServidorEnDosColumnas() {
        View galeria = galeria();
        RecyclerView lista = (RecyclerView) galeria.findViewById(R.id.reciclergaleria);
        // The grid must have two columns, and three rows are expected from servidor's default
        // gallery.
        assertEquals(2, ((GridLayoutManager) lista.getLayoutManager()).getSpanCount());
        assertEquals(3, filas(galeria, R.id.reciclergaleria));
        esperarImagen(galeria, 0);
        esperarImagen(galeria, 2);
    }

    @Test
    public void unaGaleriaVaciaAvisa() {
        servidor.galeria().clear();
        galeria();
        assertEquals("Por el momento no hay imagenes para mostrar", toast());
    }

    private Activity subirImagen() throws Exception {
        pulsar(galeria(), R.id.btn_tomarFoto);
        Activity subir = abrirSiguiente(main);
        assertTrue(subir instanceof Subir_Imagen_BD);
        return subir;
    }

    /** Contesta la petición de imagen (cámara o galería) y pulsa subir. */
    private void responderYSubir(Activity subir, int boton, String accion, Intent resultado) {
        pulsar(vista(subir), boton);
        // Robolectric records the intent started for result; replying to that same intent with
        // RESULT_OK feeds onActivityResult the way a real camera or picker would.
        ShadowActivity.IntentForResult pedida = shadowOf(subir).getNextStartedActivityForResult();
        assertEquals(accion, pedida.intent.getAction());
        shadowOf(subir).receiveResult(pedida.intent, Activity.RESULT_OK, resultado);
        // A non-null preview drawable shows the result was accepted before upload is pressed.
        assertTrue(((ImageView) subir.findViewById(R.id.imgVistaPrevia)).getDrawable() != null);
        pulsar(vista(subir), R.id.btnSubirImagen);
        esperarRed();
        assertEquals("Tu imagen se subió a la galería", toast());
        assertTrue(subir.isFinishing());
    }

    @Test
    public void unaFotoElegidaYUnaTomadaSeVenEnLaGaleria() throws Exception {
        // Writes a small real PNG to a temp file, so the picker result points at a decodable image
        // through a file Uri.
        File archivo = File.createTempFile("foto", ".png");
        BufferedImage png = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        png.setRGB(0, 0, 0xC9A227);
        ImageIO.write(png, "png", archivo);
        responderYSubir(subirImagen(), R.id.btnElegirImagen, Intent.ACTION_GET_CONTENT, new Intent().setData(Uri.fromFile(archivo)));

        // The camera path instead returns a thumbnail Bitmap in the "data" extra, which is the
        // standard ACTION_IMAGE_CAPTURE result when no output Uri is given.
        Bitmap foto = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        foto.eraseColor(Color.BLUE);
        responderYSubir(subirImagen(), R.id.btnTomarFoto, MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", foto));

        View galeria = galeria();
        // Three images before plus the two uploads gives five rows, and row 4 is the last one
        // added.
        assertEquals(5, filas(galeria, R.id.reciclergaleria));
        esperarImagen(galeria, 4);
    }

    @Test
    public void sinImagenNoSeSubeNada() throws Exception {
        Activity subir = subirImagen();
        int antes = enviadas();
        pulsar(vista(subir), R.id.btnSubirImagen);
        // Pressing upload with no image must toast and send nothing.
        assertEquals("Primero tome o elija una imagen", toast());
        assertEquals(antes, enviadas());
    }
}
