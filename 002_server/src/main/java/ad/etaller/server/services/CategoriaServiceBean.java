/*
 * Stateless remote EJB that creates, deletes, updates, looks up and lists Categoria entities
 * through one JPA EntityManager. Runtime failures are rethrown as EtallerException named after the
 * method. esborrar removes the row outright, while the listing only shows categories whose
 * dataBaixa is null, sorted by description.
 */
package ad.etaller.server.services;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Categoria;
import ad.etaller.server.interfaces.CategoriaService;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.ejb3.annotation.RemoteBinding;

@Stateless
@RemoteBinding(jndiBinding="ejb/CategoriaService")
public class CategoriaServiceBean implements CategoriaService
{
  // Conexió a la base de dades (injecció de dependències).
  @PersistenceContext(unitName="eTallerEJBPU")
  protected EntityManager entityManager;
  
  @Override
  public void desar(Categoria categoria) throws EtallerException 
  {
    try
    {
        // persist is for new categories; changes to existing ones go through actualitzar, which
        // uses merge.
        this.entityManager.persist(categoria);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error CategoriaService.desar : "+rex.getMessage());
    }
  }
  
  @Override
  public void esborrar(Categoria categoria) throws EtallerException 
  {
    try
    {
        // Only the id of the argument is read; a reference to a missing id fails with
        // EntityNotFoundException, here or at remove.
        Categoria cat = this.
            entityManager.getReference(Categoria.class, categoria.getIdCategoria());
        this.entityManager.remove(cat);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error CategoriaService.esborrar : "+rex.getMessage());
    }
  }
  
  @Override
  public Categoria actualitzar(Categoria categoria) throws EtallerException 
  {
    try
    {
        // merge copies the argument's state onto a managed instance and returns that instance, so
        // the caller should keep the returned object.
        return this.entityManager.merge(categoria);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error CategoriaService.actualitzar : "+rex.getMessage());
    }
  }
  
  @Override
  public Categoria recercaPerId(Integer idCategoria) throws EtallerException 
  {
    try
    {
        return this.entityManager.find(Categoria.class, idCategoria);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error CategoriaService.recercaPerId : "+rex.getMessage());
    }
  }
  
  @Override
  public List<Categoria> llistaPerDescripcio() throws EtallerException 
  {
    try
    {
        // Categories with dataBaixa set are hidden from this list, but recercaPerId can still load
        // them.
        String queryString = "select cat from Categoria cat where cat.dataBaixa is null order by cat.descripcio";
        Query query = this.entityManager.createQuery(queryString);
        return query.getResultList();
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error CategoriaService.llistaPerDescripcio : "+rex.getMessage());
    }
  }
}
