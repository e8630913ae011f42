/*
 * Stateless remote EJB that creates, deletes, updates, looks up and lists Marca entities through
 * JPA, rethrowing runtime failures as EtallerException named after the method.
 */
package ad.etaller.server.services;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Marca;
import ad.etaller.server.interfaces.MarcaService;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.ejb3.annotation.RemoteBinding;

@Stateless
@RemoteBinding(jndiBinding="ejb/MarcaService")
public class MarcaServiceBean implements MarcaService
{
  // Conexió a la base de dades (injecció de dependències).
  @PersistenceContext(unitName="eTallerEJBPU")
  protected EntityManager entityManager;
  
  @Override
  public void desar(Marca marca) throws EtallerException 
  {
    try
    {
        // New entries go through persist, while changes to existing ones must use actualitzar.
        this.entityManager.persist(marca);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error MarcaService.desar : "+rex.getMessage());
    }
  }
  

  @Override
  public void esborrar(Marca marca) throws EtallerException 
  {
    try
    {
        // Only marca.getIdMarca() is read, and the row is deleted outright, whereas
        // llistaPerNomMarca merely hides rows with dataBaixa set.
        Marca mar = this.entityManager.getReference(Marca.class, marca.getIdMarca());
        this.entityManager.remove(mar);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error MarcaService.esborrar : "+rex.getMessage());
    }
  }
  
  @Override
  public Marca actualitzar(Marca marca) throws EtallerException 
  {
    try
    {
        // The returned managed instance, not the argument, carries the merged state.
        return this.entityManager.merge(marca);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error MarcaService.actualitzar : "+rex.getMessage());
    }
  }
  
  @Override
  public Marca recercaPerId(Integer idMarca) throws EtallerException 
  {
    try
    {
        // Null means no Marca has that id.
        return this.entityManager.find(Marca.class, idMarca);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error MarcaService.recercaPerId : "+rex.getMessage());
    }
  }
  
  @Override
  public List<Marca> llistaPerNomMarca() throws EtallerException 
  {
    try
    {
        // Sorted by nomMarca, with entries that have dataBaixa set excluded.
        String queryString = "select mar from Marca mar where mar.dataBaixa is null order by mar.nomMarca";
        Query query = this.entityManager.createQuery(queryString);
        return query.getResultList();
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error MarcaService.llistaPerNomMarca : "+rex.getMessage());
    }
  }
}
