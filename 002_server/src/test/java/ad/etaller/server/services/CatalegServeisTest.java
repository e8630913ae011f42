/*
 * Tests the catalogue services: brands and categories with save, update and delete, plus the
 * lookup tables for countries, documents, engines and concepts. Created rows are found again by a
 * name carrying SUFIX, because desar is given a null id.
 */
package ad.etaller.server.services;

import static ad.etaller.server.services.Serveis.SUFIX;
import static ad.etaller.server.services.Serveis.servei;
import static org.junit.Assert.*;

import java.util.Date;
import java.util.List;

import org.junit.Test;

import ad.etaller.server.entity.Categoria;
import ad.etaller.server.entity.Concepte;
import ad.etaller.server.entity.Document;
import ad.etaller.server.entity.Marca;
import ad.etaller.server.entity.Motor;
import ad.etaller.server.entity.Pais;
import ad.etaller.server.interfaces.CategoriaService;
import ad.etaller.server.interfaces.ConcepteService;
import ad.etaller.server.interfaces.DocumentService;
import ad.etaller.server.interfaces.MarcaService;
import ad.etaller.server.interfaces.MotorService;
import ad.etaller.server.interfaces.PaisService;

/** Treballs 10 i 11: marques, categories i les taules de consulta */
public class CatalegServeisTest {

	@Test
	public void marcaDesarActualitzarEsborrar() throws Exception {
		MarcaService servei = servei(MarcaService.class);
		servei.desar(new Marca(null, "Marca " + SUFIX, new Date()));
		// The new id is learnt by finding the name in the list, since the id is unknown before
		// saving.
		Marca marca = cerca(servei.llistaPerNomMarca(), "Marca " + SUFIX);
		assertNotNull(marca);

		marca.setNomMarca("Marca B" + SUFIX);
		servei.actualitzar(marca);
		assertEquals("Marca B" + SUFIX, servei.recercaPerId(marca.getIdMarca()).getNomMarca());

		// una marca de baixa surt de la llista; esborrar la treu de la base de dades
		marca.setDataBaixa(new Date());
		servei.actualitzar(marca);
		assertNull(cerca(servei.llistaPerNomMarca(), "Marca B" + SUFIX));
		// esborrar removes the row outright, so the lookup by id then returns null.
		servei.esborrar(marca);
		assertNull(servei.recercaPerId(marca.getIdMarca()));
	}

	@Test
	public void categoriaDesarActualitzarEsborrar() throws Exception {
		CategoriaService servei = servei(CategoriaService.class);
		servei.desar(new Categoria(null, "Categoria " + SUFIX, new Date()));
		Categoria categoria = null;
		// The loop keeps the last category with that description.
		for (Categoria c : servei.llistaPerDescripcio())
			if (c.getDescripcio().equals("Categoria " + SUFIX))
				categoria = c;
		assertNotNull(categoria);

		categoria.setDescripcio("Categoria B" + SUFIX);
		servei.actualitzar(categoria);
		assertEquals("Categoria B" + SUFIX, servei.recercaPerId(categoria.getIdCategoria()).getDescripcio());
		servei.esborrar(categoria);
		assertNull(servei.recercaPerId(categoria.getIdCategoria()));
	}

	@Test
	public void taulesDeConsulta() throws Exception {
		// For each lookup table the test expects a fixed first entry (Andorra, DNI, Dièsel, Mà
		// d'obra), and a lookup by that entry's id must return the same record.
		List<Pais> paisos = servei(PaisService.class).llistaPerNomPais();
		assertEquals("Andorra", paisos.get(0).getNomPais());
		assertEquals("Andorra", servei(PaisService.class).recercaPerId(paisos.get(0).getIdPais()).getNomPais());

		List<Document> documents = servei(DocumentService.class).llistaPerDescripcio();
		assertEquals("DNI", documents.get(0).getDescripcio());
		assertEquals("DNI", servei(DocumentService.class).recercaPerId(documents.get(0).getIdTipusDocument()).getDescripcio());

		List<Motor> motors = servei(MotorService.class).llistaPerDescripcio();
		assertEquals("Dièsel", motors.get(0).getDescripcio());
		assertEquals("Dièsel", servei(MotorService.class).recercaPerId(motors.get(0).getIdTipusMotor()).getDescripcio());

		List<Concepte> conceptes = servei(ConcepteService.class).llistaPerDescripcio();
		assertEquals("Mà d'obra", conceptes.get(0).getDescripcio());
		assertEquals("Mà d'obra", servei(ConcepteService.class).recercaPerId(conceptes.get(0).getIdConcepte()).getDescripcio());
	}

	/**
	 * Returns null when no brand has the name. This is how the test shows that a brand with
	 * dataBaixa has left the list.
	 */
	private static Marca cerca(List<Marca> marques, String nom) {
		for (Marca m : marques)
			if (m.getNomMarca().equals(nom))
				return m;
		return null;
	}
}
