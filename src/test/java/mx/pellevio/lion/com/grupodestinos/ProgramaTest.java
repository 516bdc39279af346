/*
 * Drives the academic-program flow from MainActivity's side menu: first the list of days, then the
 * talks of the chosen day, then one talk's detail with its speaker. The texts each screen shows
 * are checked against the data ServidorCongreso reloads before each test. abrirDia and
 * abrirPonencia open each next screen with abrirSiguiente and wait for Volley's replies with
 * esperarRed before any view is read, so the calls must come in that order.
 */
package mx.pellevio.lion.com.grupodestinos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Layout;
import android.view.View;

import org.junit.Test;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_Detalle;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_porDia;
import mx.pellevio.lion.com.grupodestinos.Utilidades.TextViewEx;

/** Programa académico: días, ponencias del día y detalle de la ponencia con su ponente. */
public class ProgramaTest extends PruebaConMenu {

    /**
     * Chooses the menu entry and waits for the day list, which must hold exactly three days. It
     * then clicks row pos and returns the activity that click started, after its own requests have
     * been answered.
     */
    private Activity abrirDia(int pos) throws Exception {
        elegir(main, R.id.nav_programa);
        esperarRed();
        View dias = main.findViewById(R.id.Fragment_Container_ML);
        assertEquals(3, filas(dias, R.id.RecyclerPA2));
        fila(dias, R.id.RecyclerPA2, pos).performClick();
        Activity dia = abrirSiguiente(main);
        assertTrue(dia instanceof Programa_Academico_porDia);
        esperarRed();
        return dia;
    }

    /**
     * The request count is read after the row click and before the detail activity is created. The
     * final assertion therefore checks that creating the detail and waiting on it adds exactly one
     * request.
     */
    private Activity abrirPonencia(Activity dia, int pos) throws Exception {
        fila(vista(dia), R.id.RecyclerProgramaDia, pos).performClick();
        int antes = enviadas();
        Activity detalle = abrirSiguiente(dia);
        assertTrue(detalle instanceof Programa_Academico_Detalle);
        esperarRed();
        assertEquals("una sola solicitud por detalle", antes + 1, enviadas());
        return detalle;
    }

    @Test
    public void delDiaALaPonenciaConSuPonente() throws Exception {
        // In the served data, day 0 has two talks. Its first row shows the title, the speaker's
        // name and the start time.
        Activity dia = abrirDia(0);
        assertEquals(2, filas(vista(dia), R.id.RecyclerProgramaDia));
        View primera = fila(vista(dia), R.id.RecyclerProgramaDia, 0);
        assertEquals("Avances en cardiología intervencionista", texto(primera, R.id.TituloPonencia));
        assertEquals("Carmen Ruiz", texto(primera, R.id.NombrePonente));
        assertEquals("09:00", texto(primera, R.id.TxtHoraInicio));

        View detalle = vista(abrirPonencia(dia, 0));
        assertEquals("Avances en cardiología intervencionista", texto(detalle, R.id.nombrePonencia_Detalle));
        assertEquals("Inicio: 09:00", texto(detalle, R.id.Detalle_horaInicio));
        assertEquals("Fin: 10:00", texto(detalle, R.id.Detalle_horaFin));
        assertEquals("Carmen Ruiz", texto(detalle, R.id.nombre_full_doctor));
        assertEquals("Instituto Nacional de Cardiología", texto(detalle, R.id.pais_full_doctor));
        // Besides its text starting with the expected word, the description view must use
        // inter-word justification.
        TextViewEx descripcion = (TextViewEx) detalle.findViewById(R.id.Desc_full_doctor2);
        assertTrue(descripcion.getText().toString().startsWith("Cardióloga"));
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, descripcion.getJustificationMode());
        // The detail shows a fixed label and the talk's observations on two lines.
        assertEquals("OBSERVACIONES:\nSalón Jalisco", texto(detalle, R.id.Observaciones_full_doctor));
    }

    @Test
    public void sinObservacionesSeOcultan() throws Exception {
        // The second talk of day 0 has another speaker and no observations, so the detail hides
        // that view with GONE rather than showing it empty.
        View detalle = vista(abrirPonencia(abrirDia(0), 1));
        assertEquals("Ana Torres", texto(detalle, R.id.nombre_full_doctor));
        assertEquals(View.GONE, detalle.findViewById(R.id.Observaciones_full_doctor).getVisibility());
    }

    @Test
    public void unDiaSinPonenciasSeCierraConAviso() throws Exception {
        // Day 2 has no talks, so that screen finishes itself and shows this toast. That is why the
        // returned activity is checked with isFinishing.
        Activity dia = abrirDia(2);
        assertTrue(dia.isFinishing());
        assertEquals("Por el momento no hay información de días, intenta más tarde", toast());
    }
}
